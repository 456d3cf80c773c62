/*
 * Reads and writes CutAction as a JSON object with the keys track, firstClip and secondClip. The
 * constructor gets one Track adapter and one Clip adapter from Moshi, and the Clip adapter serves
 * both clip keys. fromJson collects the values in any key order and builds the action only after
 * the object ends with all three present. toJson writes the keys in a fixed order.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class CutActionJsonAdapter extends JsonAdapter {
    /**
     * Each key's position in this table is its case number in fromJson: 0 track, 1 firstClip, 2
     * secondClip.
     */
    public final Options options;
    public final JsonAdapter trackAdapter;
    public final JsonAdapter clipAdapter;

    public CutActionJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = Options.of("track", "firstClip", "secondClip");
        Class trackClass = Track.class;
        EmptySet empty = EmptySet.INSTANCE;
        this.trackAdapter = moshi.adapter(trackClass, empty, "track");
        // Requested under the name firstClip but also used to read and write secondClip.
        this.clipAdapter = moshi.adapter(Clip.class, empty, "firstClip");
    }

    @Override
    public final Object fromJson(JsonReader _reader) throws IOException {
        Intrinsics.checkNotNullParameter(_reader, "reader");
        _reader.beginObject();
        Track track = null;
        Clip firstClip = null;
        Clip secondClip = null;

        while (_reader.hasNext()) {
            // Keys outside the table come back as -1 and are skipped together with their values.
            // Case 2 has no break, but it is the last case, so the loop simply moves on to the
            // next key.
            switch (_reader.selectName(this.options)) {
                case -1:
                    _reader.skipName();
                    _reader.skipValue();
                    break;
                case 0:
                    track = (Track) this.trackAdapter.fromJson(_reader);
                    // A JSON null for any of the three keys fails at once with Moshi's
                    // unexpected-null error, naming the key.
                    if (track == null) {
                        throw Util.unexpectedNull("track", "track", _reader);
                    }
                    break;
                case 1:
                    firstClip = (Clip) this.clipAdapter.fromJson(_reader);
                    if (firstClip == null) {
                        throw Util.unexpectedNull("firstClip", "firstClip", _reader);
                    }
                    break;
                case 2:
                    secondClip = (Clip) this.clipAdapter.fromJson(_reader);
                    if (secondClip == null) {
                        throw Util.unexpectedNull("secondClip", "secondClip", _reader);
                    }
            }
        }

        _reader.endObject();
        // Missing keys are checked in the order track, firstClip, secondClip, so only the first
        // one missing is reported. A repeated key keeps its last value.
        if (track == null) {
            throw Util.missingProperty("track", "track", _reader);
        } else if (firstClip == null) {
            throw Util.missingProperty("firstClip", "firstClip", _reader);
        } else if (secondClip == null) {
            throw Util.missingProperty("secondClip", "secondClip", _reader);
        } else {
            return new CutAction(track, firstClip, secondClip);
        }
    }

    @Override
    public final void toJson(JsonWriter _writer, Object value) throws IOException {
        CutAction value_ = (CutAction) value;

        Intrinsics.checkNotNullParameter(_writer, "writer");
        // Refuses a null action instead of writing JSON null; callers that need null output wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            _writer.beginObject();
            _writer.name("track");
            this.trackAdapter.toJson(_writer, value_.track);
            _writer.name("firstClip");
            this.clipAdapter.toJson(_writer, value_.firstClip);
            _writer.name("secondClip");
            this.clipAdapter.toJson(_writer, value_.secondClip);
            _writer.endObject();
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(CutAction)";
    }
}
