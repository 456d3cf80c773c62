/*
 * Converts a drag action between a JSON object and a DragVideoAction. The constructor resolves one
 * delegate adapter for each of the three properties. fromJson streams the object's names through a
 * prebuilt options table and hands each value to its delegate, and toJson writes the same three
 * names back in a fixed order. Every property is required and must be non-null when read, and
 * unknown names are skipped.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class DragVideoActionJsonAdapter extends JsonAdapter {
    public final JsonAdapter clipAdapter;
    public final Options options;
    public final JsonAdapter toIndexAdapter;
    public final JsonAdapter trackAdapter;

    public DragVideoActionJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The positions here fix the indices selectName returns: 0 is track, 1 is clip and 2 is
        // toIndex, and any other name gives -1.
        this.options = Options.of("track", "clip", "toIndex");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.trackAdapter = moshi.adapter(Track.class, emptySet, "track");
        this.clipAdapter = moshi.adapter(Clip.class, emptySet, "clip");
        // Integer.TYPE asks Moshi for the primitive int adapter, which matches the int that the
        // action's constructor takes.
        this.toIndexAdapter = moshi.adapter(Integer.TYPE, emptySet, "toIndex");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Track track = null;
        Clip clip = null;
        Integer index = null;
        while (reader.hasNext()) {
            int nameIndex = reader.selectName(this.options);
            // Example: {"track":{…},"clip":{…},"toIndex":3,"x":1} fills the three locals in turn
            // and skips "x" by both name and value, so extra keys never fail the read.
            if (nameIndex != -1) {
                JsonAdapter trackJsonAdapter = this.trackAdapter;
                if (nameIndex != 0) {
                    JsonAdapter clipJsonAdapter = this.clipAdapter;
                    if (nameIndex != 1) {
                        // A value that is present but null fails at once with unexpectedNull,
                        // while an absent name is caught only after the loop by missingProperty.
                        if (nameIndex == 2 && (index = (Integer) this.toIndexAdapter.fromJson(reader)) == null) {
                            throw Util.unexpectedNull("toIndex", "toIndex", reader);
                        }
                    } else if ((clip = (Clip) clipJsonAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("clip", "clip", reader);
                    }
                } else if ((track = (Track) trackJsonAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("track", "track", reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in the order track, clip, toIndex, so when several are missing the error
        // names the first of them.
        if (track == null) {
            throw Util.missingProperty("track", "track", reader);
        }
        if (clip == null) {
            throw Util.missingProperty("clip", "clip", reader);
        }
        if (index != null) {
            return new DragVideoAction(track, clip, index.intValue());
        }
        throw Util.missingProperty("toIndex", "toIndex", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        DragVideoAction dragVideoAction = (DragVideoAction) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are rejected here, so callers that need to write nulls must wrap this
        // adapter with nullSafe.
        if (dragVideoAction == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("track");
        this.trackAdapter.toJson(writer, dragVideoAction.track);
        writer.name("clip");
        this.clipAdapter.toJson(writer, dragVideoAction.clip);
        writer.name("toIndex");
        Integer index = dragVideoAction.index;
        this.toIndexAdapter.toJson(writer, index);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(DragVideoAction)";
    }
}
