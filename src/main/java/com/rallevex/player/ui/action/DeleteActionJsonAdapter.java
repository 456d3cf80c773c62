package com.rallevex.player.ui.action;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.JsonOptions;
import com.rallevex.recgo.JsonReader2;
import com.rallevex.recgo.JsonWriter2;
import com.rallevex.recgo.Moshi;
import com.rallevex.recgo.Util;

public final class DeleteActionJsonAdapter extends JsonAdapter {
    public final JsonOptions options;
    public final JsonAdapter trackAdapter;
    public final JsonAdapter clipAdapter;
    public final JsonAdapter trackIndexAdapter;

    public DeleteActionJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonOptions.of("track", "clip", "trackIndex", "clipIndex");
        Class trackClass = Track.class;

        Class intClass = Integer.TYPE;
        EmptySet empty = EmptySet.INSTANCE;
        this.trackAdapter = moshi.adapter(trackClass, empty, "track");
        this.clipAdapter = moshi.adapter(Clip.class, empty, "clip");
        this.trackIndexAdapter = moshi.adapter(intClass, empty, "trackIndex");
    }

    @Override
    public final Object fromJson(JsonReader2 _reader) {
        Intrinsics.checkNotNullParameter(_reader, "reader");
        _reader.beginObject();
        Track track = null;
        Clip clip = null;
        Integer trackIndex = null;
        Integer clipIndex = null;

        while (_reader.hasNext()) {
            switch (_reader.selectName(this.options)) {
                case -1:
                    _reader.skipName();
                    _reader.skipValue();
                    break;
                case 0:
                    track = (Track) this.trackAdapter.fromJson(_reader);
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
    public final void toJson(JsonWriter2 _writer, Object value) {
        DeleteAction value_ = (DeleteAction) value;

        Intrinsics.checkNotNullParameter(_writer, "writer");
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
        return CameraUtils.joinIntAndString(34, "GeneratedJsonAdapter(DeleteAction)");
    }
}
