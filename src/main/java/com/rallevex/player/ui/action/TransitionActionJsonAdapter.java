/*
 * Converts a TransitionAction to and from a JSON object holding the track, the clip, and the old
 * and new transition id and duration, using child adapters that the constructor obtains from Moshi
 * once. fromJson fills six boxed locals in any key order, so an absent key stays null and can be
 * told apart from a real zero. After the object ends, it throws if any of them is still missing.
 * toJson writes the same six keys in a fixed order. The JSON keys spell the ids as oldTransitionID
 * and newTransitionID while the Java fields use Id, and both methods use the JSON spelling.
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
 * TransitionAction 的生成式 Moshi 适配器。
 */
public final class TransitionActionJsonAdapter extends JsonAdapter<TransitionAction> {

    public final JsonAdapter<Track> trackAdapter;
    public final JsonAdapter<Clip> clipAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<Long> longAdapter;
    public final Options options;

    public TransitionActionJsonAdapter(Moshi moshi) {
        // Positions here give the case numbers in fromJson, from track at 0 through
        // newTransitionDurationUs at 5.
        options = Options.of("track", "clip", "oldTransitionID", "oldTransitionDurationUs", "newTransitionID", "newTransitionDurationUs");

        Class<Track> type = Track.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        trackAdapter = moshi.adapter(type, emptySet, "track");

        Class<Clip> clipAdapterClass = Clip.class;
        clipAdapter = moshi.adapter(clipAdapterClass, emptySet, "clip");

        Class<Integer> intClass = Integer.TYPE;
        // Integer.TYPE and Long.TYPE request adapters for the primitive types, and each adapter
        // serves both the old and the new field of its type.
        intAdapter = moshi.adapter(intClass, emptySet, "oldTransitionID");

        Class<Long> longClass = Long.TYPE;
        longAdapter = moshi.adapter(longClass, emptySet, "oldTransitionDurationUs");
    }

    @Override
    public TransitionAction fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        
        Track track = null;
        Clip clip = null;
        // Boxed types let null mean that the key has not been read yet, where a primitive default
        // of 0 would hide a missing key.
        Integer oldTransitionId = null;
        Long oldTransitionDuration = null;
        Integer newTransitionId = null;
        Long newTransitionDuration = null;

        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                // Unknown keys are skipped together with their values, so extra properties do not
                // fail the read.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    track = trackAdapter.fromJson(reader);
                    if (track == null) {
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
                    // A JSON null for an id or a duration throws a JsonDataException at once
                    // rather than being unboxed later.
                    oldTransitionId = intAdapter.fromJson(reader);
                    if (oldTransitionId == null) {
                        throw Util.unexpectedNull("oldTransitionID", "oldTransitionID", reader);
                    }
                    break;
                case 3:
                    oldTransitionDuration = longAdapter.fromJson(reader);
                    if (oldTransitionDuration == null) {
                        throw Util.unexpectedNull("oldTransitionDurationUs", "oldTransitionDurationUs", reader);
                    }
                    break;
                case 4:
                    newTransitionId = intAdapter.fromJson(reader);
                    if (newTransitionId == null) {
                        throw Util.unexpectedNull("newTransitionID", "newTransitionID", reader);
                    }
                    break;
                case 5:
                    newTransitionDuration = longAdapter.fromJson(reader);
                    if (newTransitionDuration == null) {
                        throw Util.unexpectedNull("newTransitionDurationUs", "newTransitionDurationUs", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        if (track == null) {
            throw Util.missingProperty("track", "track", reader);
        }
        if (clip == null) {
            throw Util.missingProperty("clip", "clip", reader);
        }
        // Each of the six keys is required, including both ids and both durations, and an absent
        // one throws a JsonDataException that names the JSON key.
        if (oldTransitionId == null) {
            throw Util.missingProperty("oldTransitionID", "oldTransitionID", reader);
        }
        if (oldTransitionDuration == null) {
            throw Util.missingProperty("oldTransitionDurationUs", "oldTransitionDurationUs", reader);
        }
        if (newTransitionId == null) {
            throw Util.missingProperty("newTransitionID", "newTransitionID", reader);
        }
        if (newTransitionDuration == null) {
            throw Util.missingProperty("newTransitionDurationUs", "newTransitionDurationUs", reader);
        }

        // Unboxing here cannot meet a null, since each value was checked above.
        return new TransitionAction(track, clip, oldTransitionId, oldTransitionDuration, newTransitionId, newTransitionDuration);
    }

    @Override
    public void toJson(JsonWriter writer, TransitionAction value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("track");
        trackAdapter.toJson(writer, value.track);
        writer.name("clip");
        clipAdapter.toJson(writer, value.clip);
        // Written under the ID spelling that fromJson matches, not under the field name.
        writer.name("oldTransitionID");
        intAdapter.toJson(writer, value.oldTransitionId);
        writer.name("oldTransitionDurationUs");
        longAdapter.toJson(writer, value.oldTransitionDurationUs);
        writer.name("newTransitionID");
        intAdapter.toJson(writer, value.newTransitionId);
        writer.name("newTransitionDurationUs");
        longAdapter.toJson(writer, value.newTransitionDurationUs);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TransitionAction)";
    }
}
