/*
 * Converts DeleteAction objects to and from a JSON object with the keys track, clip, trackIndex
 * and clipIndex, which are the constructor arguments DeleteAction passes to AddAction. The
 * constructor gets Track, Clip and int adapters from Moshi, and both read and write go through
 * them. fromJson takes the keys in any order and builds the action only after all four are seen.
 * toJson emits the same keys in a fixed order, and nothing else, so DeleteAction's kept records
 * are not written.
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

public final class DeleteActionJsonAdapter extends JsonAdapter {
    /**
     * Each key's position in this table is its case number in fromJson: 0 track, 1 clip, 2
     * trackIndex, 3 clipIndex.
     */
    public final Options options;
    public final JsonAdapter trackAdapter;
    public final JsonAdapter clipAdapter;
    /**
     * Primitive int adapter, used for both index keys although it was requested under the field
     * name trackIndex.
     */
    public final JsonAdapter trackIndexAdapter;

    public DeleteActionJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = Options.of("track", "clip", "trackIndex", "clipIndex");
        Class trackClass = Track.class;

        Class intClass = Integer.TYPE;
        // An empty qualifier set makes Moshi return its plain adapter for each type.
        EmptySet empty = EmptySet.INSTANCE;
        this.trackAdapter = moshi.adapter(trackClass, empty, "track");
        this.clipAdapter = moshi.adapter(Clip.class, empty, "clip");
        this.trackIndexAdapter = moshi.adapter(intClass, empty, "trackIndex");
    }

    @Override
    public final Object fromJson(JsonReader _reader) throws IOException {
        Intrinsics.checkNotNullParameter(_reader, "reader");
        _reader.beginObject();
        Track track = null;
        Clip clip = null;
        Integer trackIndex = null;
        Integer clipIndex = null;

        while (_reader.hasNext()) {
            // A key not in options returns -1, and both the key and its value are skipped.
            // Example: {"clipIndex":2,"note":"x",…} reads clipIndex, then skips note.
            switch (_reader.selectName(this.options)) {
                case -1:
                    _reader.skipName();
                    _reader.skipValue();
                    break;
                case 0:
                    track = (Track) this.trackAdapter.fromJson(_reader);
                    // An explicit null for a required key fails at once with Moshi's
                    // unexpected-null error, naming the key.
                    if (track == null) {
                        throw Util.unexpectedNull("track", "track", _reader);
                    }
                    break;
                case 1:
                    clip = (Clip) this.clipAdapter.fromJson(_reader);
                    if (clip == null) {
                        throw Util.unexpectedNull("clip", "clip", _reader);
                    }
                    break;
                case 2:
                    trackIndex = (Integer) this.trackIndexAdapter.fromJson(_reader);
                    if (trackIndex == null) {
                        throw Util.unexpectedNull("trackIndex", "trackIndex", _reader);
                    }
                    break;
                case 3:
                    clipIndex = (Integer) this.trackIndexAdapter.fromJson(_reader);
                    if (clipIndex == null) {
                        throw Util.unexpectedNull("clipIndex", "clipIndex", _reader);
                    }
                    break;
                default:
                    continue;
            }
        }

        _reader.endObject();
        // The checks follow the order track, clip, trackIndex, clipIndex, so a read missing both
        // clip and clipIndex reports only clip. A duplicate key keeps its last value.
        if (track == null) {
            throw Util.missingProperty("track", "track", _reader);
        } else if (clip == null) {
            throw Util.missingProperty("clip", "clip", _reader);
        } else if (trackIndex == null) {
            throw Util.missingProperty("trackIndex", "trackIndex", _reader);
        } else {
            int trackIndexValue = trackIndex;
            if (clipIndex == null) {
                throw Util.missingProperty("clipIndex", "clipIndex", _reader);
            } else {
                int clipIndexValue = clipIndex;
                return new DeleteAction(track, clip, trackIndexValue, clipIndexValue);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter _writer, Object value) throws IOException {
        DeleteAction value_ = (DeleteAction) value;

        Intrinsics.checkNotNullParameter(_writer, "writer");
        // A null action is refused rather than written as JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            _writer.beginObject();
            _writer.name("track");
            this.trackAdapter.toJson(_writer, value_.track);
            _writer.name("clip");
            this.clipAdapter.toJson(_writer, value_.clip);
            _writer.name("trackIndex");
            this.trackIndexAdapter.toJson(_writer, value_.trackIndex);
            _writer.name("clipIndex");
            this.trackIndexAdapter.toJson(_writer, value_.clipIndex);
            _writer.endObject();
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(DeleteAction)";
    }
}
