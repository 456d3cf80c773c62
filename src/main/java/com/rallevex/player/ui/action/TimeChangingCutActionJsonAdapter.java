package com.rallevex.player.ui.action;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.JsonMapping;
import com.rallevex.recgo.JsonOptions;
import com.rallevex.recgo.JsonReader2;
import com.rallevex.recgo.JsonWriter2;
import com.rallevex.recgo.Moshi;

/**
 * TimeChangingCutAction 的生成式 Moshi 适配器。
 */
public final class TimeChangingCutActionJsonAdapter extends JsonAdapter<TimeChangingCutAction> {

    /**
     * One adapter serves both the track field; clipAdapter is shared by "clip" and "oldClip"
     * because both have the same type.
     */
    public final JsonAdapter<Track> trackAdapter;
    public final JsonAdapter<Clip> clipAdapter;
    public final JsonOptions options;

    public TimeChangingCutActionJsonAdapter(Moshi moshi) {
        // The order of these names fixes the indices 0, 1 and 2 that selectName returns and that
        // the switch in fromJson matches.
        options = JsonOptions.of("track", "clip", "oldClip");

        Class<Track> type = Track.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        trackAdapter = moshi.adapter(type, emptySet, "track");

        Class<Clip> clipAdapterClass = Clip.class;
        clipAdapter = moshi.adapter(clipAdapterClass, emptySet, "clip");
    }

    /**
     * Reads a JSON object into a TimeChangingCutAction. Keys may come in any order, unknown keys
     * are skipped, and all three fields are required and non-null.
     */
    @Override
    public TimeChangingCutAction fromJson(JsonReader2 reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        
        Track track = null;
        Clip clip = null;
        Clip oldClip = null;

        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // -1 means the key is not in options; its name and value are both skipped so the next
            // key can be read.
            if (index != -1) {
                switch (index) {
                    case 0:
                        track = trackAdapter.fromJson(reader);
                        // An explicit JSON null is rejected here, separately from a key that is
                        // missing altogether.
                        if (track == null) {
                            throw JsonMapping.unexpectedNull("track", "track", reader);
                        }
                        break;
                    case 1:
                        clip = clipAdapter.fromJson(reader);
                        if (clip == null) {
                            throw JsonMapping.unexpectedNull("clip", "clip", reader);
                        }
                        break;
                    case 2:
                        oldClip = clipAdapter.fromJson(reader);
                        if (oldClip == null) {
                            // If a key repeats, the later value overwrites the earlier one.
                            throw JsonMapping.unexpectedNull("oldClip", "oldClip", reader);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();

        // A field still null after the loop was never present in the object, so it is reported as
        // missing rather than as null.
        if (track == null) {
            throw JsonMapping.missingProperty("track", "track", reader);
        }
        if (clip == null) {
            throw JsonMapping.missingProperty("clip", "clip", reader);
        }
        if (oldClip == null) {
            throw JsonMapping.missingProperty("oldClip", "oldClip", reader);
        }

        return new TimeChangingCutAction(track, clip, oldClip);
    }

    /**
     * Writes all three fields in a fixed order. A null action is rejected instead of being written
     * as JSON null.
     */
    @Override
    public void toJson(JsonWriter2 writer, TimeChangingCutAction value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("track");
        trackAdapter.toJson(writer, value.track);
        writer.name("clip");
        clipAdapter.toJson(writer, value.clip);
        writer.name("oldClip");
        clipAdapter.toJson(writer, value.oldClip);
        writer.endObject();
    }

    @Override
    public String toString() {
        return CameraUtils.joinIntAndString(43, "GeneratedJsonAdapter(TimeChangingCutAction)");
    }
}
