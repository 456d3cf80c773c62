/*
 * Converts a VolumeAction to and from a JSON object with the keys track, clip, volume, applyAll
 * and oldVolumes, using child adapters that the constructor creates from Moshi. fromJson reads the
 * keys in any order, requires the first four, and builds the action through its constructor. It
 * then replaces the constructor's empty oldVolumes list, but only when that key was present.
 * toJson always writes oldVolumes, so a written action carries the volumes its last redo recorded,
 * and undo can restore them after the action is read back.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

/**
 * VolumeAction 的生成式 Moshi 适配器。
 */
public final class VolumeActionJsonAdapter extends JsonAdapter<VolumeAction> {

    public final JsonAdapter<Track> trackAdapter;
    public final JsonAdapter<Clip> clipAdapter;
    public final JsonAdapter<Float> floatAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<ArrayList<Float>> oldVolumesAdapter;
    public final Options options;

    public VolumeActionJsonAdapter(Moshi moshi) {
        // Key positions give the switch cases in fromJson: track is 0, clip 1, volume 2, applyAll
        // 3 and oldVolumes 4.
        options = Options.of("track", "clip", "volume", "applyAll", "oldVolumes");

        Class<Track> type = Track.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        trackAdapter = moshi.adapter(type, emptySet, "track");

        Class<Clip> clipAdapterClass = Clip.class;
        clipAdapter = moshi.adapter(clipAdapterClass, emptySet, "clip");

        Class<Float> floatClass = Float.TYPE;
        // Float.TYPE and Boolean.TYPE ask Moshi for the primitive float and boolean adapters,
        // whose values come back boxed so that a null can be detected.
        floatAdapter = moshi.adapter(floatClass, emptySet, "volume");

        Class<Boolean> booleanClass = Boolean.TYPE;
        booleanAdapter = moshi.adapter(booleanClass, emptySet, "applyAll");

        Class<ArrayList> arrayListClass = ArrayList.class;
        Class<Float> floatObjectClass = Float.class;
        // The parameterized type ArrayList<Float> makes the list adapter produce Float elements,
        // matching the list that undo reads.
        ParameterizedType oldVolumesType = Types.newParameterizedType(arrayListClass, floatObjectClass);
        oldVolumesAdapter = moshi.adapter(oldVolumesType, emptySet, "oldVolumes");
    }

    @Override
    public VolumeAction fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        
        Track track = null;
        Clip clip = null;
        Float volume = null;
        Boolean applyAll = null;
        ArrayList<Float> oldVolumes = null;

        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // Keys outside options give -1 and are skipped along with their values.
            if (index != -1) {
                switch (index) {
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
                        volume = floatAdapter.fromJson(reader);
                        if (volume == null) {
                            throw Util.unexpectedNull("volume", "volume", reader);
                        }
                        break;
                    case 3:
                        applyAll = booleanAdapter.fromJson(reader);
                        if (applyAll == null) {
                            throw Util.unexpectedNull("applyAll", "applyAll", reader);
                        }
                        break;
                    case 4:
                        oldVolumes = oldVolumesAdapter.fromJson(reader);
                        // Although oldVolumes is optional, an explicit JSON null is rejected like
                        // the other keys; only an absent key is tolerated.
                        if (oldVolumes == null) {
                            throw Util.unexpectedNull("oldVolumes", "oldVolumes", reader);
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

        // Only track, clip, volume and applyAll are required, and oldVolumes has no
        // missing-property check.
        if (track == null) {
            throw Util.missingProperty("track", "track", reader);
        }
        if (clip == null) {
            throw Util.missingProperty("clip", "clip", reader);
        }
        if (volume == null) {
            throw Util.missingProperty("volume", "volume", reader);
        }
        if (applyAll == null) {
            throw Util.missingProperty("applyAll", "applyAll", reader);
        }

        // The constructor sets oldVolumes to a new empty list, so the decoded list has to be
        // assigned after construction.
        VolumeAction action = new VolumeAction(track, clip, volume, applyAll);
        
        // 未提供 oldVolumes 时保留构造时创建的空列表
        if (oldVolumes != null) {
             action.oldVolumes = oldVolumes;
        }
        
        return action;
    }

    @Override
    public void toJson(JsonWriter writer, VolumeAction value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // A null action is refused with a NullPointerException rather than being written as
            // JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("track");
        trackAdapter.toJson(writer, value.track);
        writer.name("clip");
        clipAdapter.toJson(writer, value.clip);
        writer.name("volume");
        floatAdapter.toJson(writer, value.volume);
        writer.name("applyAll");
        booleanAdapter.toJson(writer, value.applyAll);
        writer.name("oldVolumes");
        // Written last and always, even when the list is empty, as the recorded snapshot that undo
        // uses.
        oldVolumesAdapter.toJson(writer, value.oldVolumes);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(VolumeAction)";
    }
}
