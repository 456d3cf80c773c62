/*
 * Converts DragNoVideoAction objects to and from a JSON object with the keys track, clip, toTrack,
 * newStart and newEnd. The constructor gets three adapters from Moshi: Track (shared by track and
 * toTrack), Clip, and primitive long (shared by newStart and newEnd). fromJson collects the values
 * in any key order and builds the action only after endObject, once all five are present. toJson
 * writes the same keys in a fixed order. Because the action swaps its fields on every run, the
 * values written are whatever the next run would apply.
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

public final class DragNoVideoActionJsonAdapter extends JsonAdapter {
    /**
     * Each key's position in this table is its case number in fromJson: 0 track, 1 clip, 2
     * toTrack, 3 newStart, 4 newEnd.
     */
    public final Options options;
    public final JsonAdapter trackAdapter;
    public final JsonAdapter clipAdapter;
    /**
     * Primitive long adapter, used for both newStart and newEnd although it was requested under
     * the name newStart.
     */
    public final JsonAdapter newStartAdapter;

    public DragNoVideoActionJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = Options.of("track", "clip", "toTrack", "newStart", "newEnd");
        Class trackClass = Track.class;

        Class longClass = Long.TYPE;
        // No qualifier annotations are requested, so Moshi returns its plain adapter for each
        // type.
        EmptySet empty = EmptySet.INSTANCE;
        this.trackAdapter = moshi.adapter(trackClass, empty, "track");
        this.clipAdapter = moshi.adapter(Clip.class, empty, "clip");
        this.newStartAdapter = moshi.adapter(longClass, empty, "newStart");
    }

    @Override
    public final Object fromJson(JsonReader _reader) throws IOException {
        Intrinsics.checkNotNullParameter(_reader, "reader");
        _reader.beginObject();
        Track track = null;
        Clip clip = null;
        Track toTrack = null;
        Long newStart = null;
        Long newEnd = null;

        while (_reader.hasNext()) {
            // Any key not in options gives -1 and is skipped together with its value. Example:
            // {"track":…,"zoom":2,"newEnd":9000,…} reads track, skips zoom, then reads newEnd.
            switch (_reader.selectName(this.options)) {
                case -1:
                    _reader.skipName();
                    _reader.skipValue();
                    break;
                case 0:
                    track = (Track) this.trackAdapter.fromJson(_reader);
                    // A JSON null for any of the five keys fails at once with Moshi's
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
                    // toTrack goes through the same Track adapter as track.
                    toTrack = (Track) this.trackAdapter.fromJson(_reader);
                    if (toTrack == null) {
                        throw Util.unexpectedNull("toTrack", "toTrack", _reader);
                    }
                    break;
                case 3:
                    newStart = (Long) this.newStartAdapter.fromJson(_reader);
                    if (newStart == null) {
                        throw Util.unexpectedNull("newStart", "newStart", _reader);
                    }
                    break;
                case 4:
                    newEnd = (Long) this.newStartAdapter.fromJson(_reader);
                    if (newEnd == null) {
                        throw Util.unexpectedNull("newEnd", "newEnd", _reader);
                    }
                    break;
                default:
                    continue;
            }
        }

        _reader.endObject();
        // Missing keys are checked in the order track, clip, toTrack, newStart, newEnd, so only
        // the first one absent is reported. A key that appears twice keeps its last value.
        if (track == null) {
            throw Util.missingProperty("track", "track", _reader);
        } else if (clip == null) {
            throw Util.missingProperty("clip", "clip", _reader);
        } else if (toTrack == null) {
            throw Util.missingProperty("toTrack", "toTrack", _reader);
        } else if (newStart == null) {
            throw Util.missingProperty("newStart", "newStart", _reader);
        } else {
            // The longs are unboxed only after their null checks, so no null reaches the
            // constructor's primitive parameters.
            long newStartValue = newStart;
            if (newEnd == null) {
                throw Util.missingProperty("newEnd", "newEnd", _reader);
            } else {
                long newEndValue = newEnd;
                return new DragNoVideoAction(track, clip, toTrack, newStartValue, newEndValue);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter _writer, Object value) throws IOException {
        DragNoVideoAction value_ = (DragNoVideoAction) value;

        Intrinsics.checkNotNullParameter(_writer, "writer");
        // Refuses a null action instead of writing JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            _writer.beginObject();
            _writer.name("track");
            this.trackAdapter.toJson(_writer, value_.track);
            _writer.name("clip");
            this.clipAdapter.toJson(_writer, value_.clip);
            _writer.name("toTrack");
            this.trackAdapter.toJson(_writer, value_.toTrack);
            _writer.name("newStart");
            this.newStartAdapter.toJson(_writer, value_.newStart);
            _writer.name("newEnd");
            this.newStartAdapter.toJson(_writer, value_.newEnd);
            _writer.endObject();
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(DragNoVideoAction)";
    }
}
