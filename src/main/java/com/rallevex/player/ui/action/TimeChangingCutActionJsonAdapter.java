/*
 * Converts a TimeChangingCutAction to and from a JSON object with the keys track, clip and
 * oldClip, passing each value to an adapter that the given Moshi instance supplies. The
 * constructor builds the key table and the child adapters once, and fromJson and toJson then share
 * them on every call. Reading collects the three values in any key order and skips unknown keys.
 * It builds the action only after the object is closed and all three keys have been seen.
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

/**
 * TimeChangingCutAction 的生成式 Moshi 适配器。
 */
public final class TimeChangingCutActionJsonAdapter extends JsonAdapter<TimeChangingCutAction> {

    public final JsonAdapter<Track> trackAdapter;
    public final JsonAdapter<Clip> clipAdapter;
    public final Options options;

    public TimeChangingCutActionJsonAdapter(Moshi moshi) {
        // Key order here fixes the indexes that selectName returns: track is 0, clip is 1 and
        // oldClip is 2, matching the switch cases in fromJson.
        options = Options.of("track", "clip", "oldClip");

        Class<Track> type = Track.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        trackAdapter = moshi.adapter(type, emptySet, "track");

        Class<Clip> clipAdapterClass = Clip.class;
        // clip and oldClip share this one adapter because both hold a Clip.
        clipAdapter = moshi.adapter(clipAdapterClass, emptySet, "clip");
    }

    @Override
    public TimeChangingCutAction fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        
        Track track = null;
        Clip clip = null;
        Clip oldClip = null;

        while (reader.hasNext()) {
            // Returns -1 for a key that is not in options, and the else branch then skips that key
            // and its value.
            int index = reader.selectName(options);
            if (index != -1) {
                switch (index) {
                    case 0:
                        track = trackAdapter.fromJson(reader);
                        if (track == null) {
                            // An explicit JSON null is rejected here with a JsonDataException,
                            // separately from an absent key, which is caught after the loop.
                            throw Util.unexpectedNull("track", "track", reader);
                        }
                        break;
                    case 1:
                        clip = clipAdapter.fromJson(reader);
                        if (clip == null) {
                            throw Util.unexpectedNull("clip", "clip", reader);
                        }
                        break;
                    case 2:
                        oldClip = clipAdapter.fromJson(reader);
                        if (oldClip == null) {
                            throw Util.unexpectedNull("oldClip", "oldClip", reader);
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

        // All three keys are required, and a missing one throws here instead of passing null to
        // the constructor.
        if (track == null) {
            throw Util.missingProperty("track", "track", reader);
        }
        if (clip == null) {
            throw Util.missingProperty("clip", "clip", reader);
        }
        if (oldClip == null) {
            throw Util.missingProperty("oldClip", "oldClip", reader);
        }

        return new TimeChangingCutAction(track, clip, oldClip);
    }

    @Override
    public void toJson(JsonWriter writer, TimeChangingCutAction value) throws IOException {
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
        return "GeneratedJsonAdapter(TimeChangingCutAction)";
    }
}
