/*
 * Converts a RotateAction to and from a JSON object with six names. The layout is the same as the
 * filter action's adapter, but with flip-and-degree pairs in place of ints. The constructor
 * resolves a Pair2-of-Boolean-and-Float adapter shared by clipOldValue and value, plus adapters
 * for the track, the clip, the flag and a list of pairs. fromJson reads values into nullable
 * locals, checks the required ones, constructs the action and swaps in any saved oldValues. toJson
 * writes every name in table order.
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
import java.lang.reflect.Type;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.rallevex.recgo.Pair2;

import java.util.ArrayList;

public final class RotateActionJsonAdapter extends JsonAdapter {
    public final JsonAdapter applyAllAdapter;
    public final JsonAdapter clipAdapter;
    public final JsonAdapter clipOldValueAdapter;
    public final Options options;
    public final JsonAdapter oldValuesAdapter;
    public final JsonAdapter trackAdapter;

    public RotateActionJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order fixes the switch cases: 0 clipOldValue, 1 track, 2 clip, 3 value, 4 applyAll
        // and 5 oldValues, and a name outside it yields -1.
        this.options = Options.of("clipOldValue", "track", "clip", "value", "applyAll", "oldValues");
        // Declaring Float as the second type makes the pair's degree come back as a Float, which
        // applyRotation reads through Number.
        Type pairType = Types.newParameterizedType(Pair2.class, Boolean.class, Float.class);
        EmptySet emptySet = EmptySet.INSTANCE;
        this.clipOldValueAdapter = moshi.adapter(pairType, emptySet, "clipOldValue");
        this.trackAdapter = moshi.adapter(Track.class, emptySet, "track");
        this.clipAdapter = moshi.adapter(Clip.class, emptySet, "clip");
        this.applyAllAdapter = moshi.adapter(Boolean.TYPE, emptySet, "applyAll");
        // Each element uses the same pair type, so saved snapshots read back in the same form as
        // the live values.
        this.oldValuesAdapter = moshi.adapter(Types.newParameterizedType(ArrayList.class, Types.newParameterizedType(Pair2.class, Boolean.class, Float.class)), emptySet, "oldValues");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Pair2 clipOldValue = null;
        Track track = null;
        Clip clip = null;
        Pair2 value = null;
        Boolean applyAll = null;
        ArrayList arrayList = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Shared by cases 0 and 3, since both of those properties are Boolean and Float pairs.
            JsonAdapter jsonAdapter = this.clipOldValueAdapter;
            switch (index) {
                // Unknown names are skipped along with their values instead of failing the read.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    clipOldValue = (Pair2) jsonAdapter.fromJson(reader);
                    if (clipOldValue == null) {
                        throw Util.unexpectedNull("clipOldValue", "clipOldValue", reader);
                    }
                    break;
                case 1:
                    track = (Track) this.trackAdapter.fromJson(reader);
                    if (track == null) {
                        throw Util.unexpectedNull("track", "track", reader);
                    }
                    break;
                case 2:
                    clip = (Clip) this.clipAdapter.fromJson(reader);
                    if (clip == null) {
                        throw Util.unexpectedNull("clip", "clip", reader);
                    }
                    break;
                case 3:
                    value = (Pair2) jsonAdapter.fromJson(reader);
                    // value__ is the property name that the error reports, and value is the JSON
                    // name.
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader);
                    }
                    break;
                case 4:
                    applyAll = (Boolean) this.applyAllAdapter.fromJson(reader);
                    if (applyAll == null) {
                        throw Util.unexpectedNull("applyAll", "applyAll", reader);
                    }
                    break;
                case 5:
                    arrayList = (ArrayList) this.oldValuesAdapter.fromJson(reader);
                    if (arrayList == null) {
                        throw Util.unexpectedNull("oldValues", "oldValues", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // The properties are checked in the order clipOldValue, track, clip, value, applyAll, and
        // the first absent one is the one reported.
        if (clipOldValue == null) {
            throw Util.missingProperty("clipOldValue", "clipOldValue", reader);
        }
        if (track == null) {
            throw Util.missingProperty("track", "track", reader);
        }
        if (clip == null) {
            throw Util.missingProperty("clip", "clip", reader);
        }
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader);
        }
        if (applyAll == null) {
            throw Util.missingProperty("applyAll", "applyAll", reader);
        }
        boolean booleanValue = applyAll.booleanValue();
        RotateAction rotateAction = new RotateAction(clipOldValue, track, clip, value, booleanValue);
        // Without an oldValues entry the action keeps the empty list from its constructor, so undo
        // works only after a redo. With one holding a single pair of false and 90, an undo on a
        // single-clip action restores flipped false and degree 90 straight away.
        if (arrayList == null) {
            arrayList = rotateAction.oldValues;
        }
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        rotateAction.oldValues = arrayList;
        return rotateAction;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        RotateAction rotateAction = (RotateAction) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected here, so wrap the adapter with nullSafe to allow it.
        if (rotateAction == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("clipOldValue");
        JsonAdapter jsonAdapter = this.clipOldValueAdapter;
        jsonAdapter.toJson(writer, rotateAction.clipOldValue);
        writer.name("track");
        this.trackAdapter.toJson(writer, rotateAction.track);
        writer.name("clip");
        this.clipAdapter.toJson(writer, rotateAction.clip);
        writer.name("value");
        jsonAdapter.toJson(writer, rotateAction.value);
        writer.name("applyAll");
        this.applyAllAdapter.toJson(writer, Boolean.valueOf(rotateAction.applyAll));
        writer.name("oldValues");
        this.oldValuesAdapter.toJson(writer, rotateAction.oldValues);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RotateAction)";
    }
}
