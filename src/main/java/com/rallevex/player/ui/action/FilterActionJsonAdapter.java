/*
 * Converts a FilterAction to and from a JSON object with six names. The constructor builds the
 * name table and the delegates, with one int adapter serving both clipOldValue and value. fromJson
 * collects values by index into nullable locals and checks the five required ones after the object
 * closes. It then builds the action through its constructor and installs the saved oldValues list.
 * toJson writes all six names in the table's order and leaves out the transient player fields.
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

import java.util.ArrayList;

public final class FilterActionJsonAdapter extends JsonAdapter {
    public final JsonAdapter applyAllAdapter;
    public final JsonAdapter clipAdapter;
    public final JsonAdapter clipOldValueAdapter;
    public final Options options;
    public final JsonAdapter oldValuesAdapter;
    public final JsonAdapter trackAdapter;

    public FilterActionJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The positions give the selectName indices the switch below uses: 0 clipOldValue, 1
        // track, 2 clip, 3 value, 4 applyAll and 5 oldValues.
        this.options = Options.of("clipOldValue", "track", "clip", "value", "applyAll", "oldValues");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.clipOldValueAdapter = moshi.adapter(Integer.TYPE, emptySet, "clipOldValue");
        this.trackAdapter = moshi.adapter(Track.class, emptySet, "track");
        this.clipAdapter = moshi.adapter(Clip.class, emptySet, "clip");
        this.applyAllAdapter = moshi.adapter(Boolean.TYPE, emptySet, "applyAll");
        // Built as a parameterized ArrayList of Integer so the list comes back holding boxed
        // integers, which undo reads through Number.
        this.oldValuesAdapter = moshi.adapter(Types.newParameterizedType(ArrayList.class, Integer.class), emptySet, "oldValues");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Clip clip = null;
        Integer clipOldValue = null;
        Boolean applyAll = null;
        Integer value = null;
        Track track = null;
        ArrayList arrayList = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Fetched on every pass because cases 0 and 3 both read ints with it, while the other
            // cases ignore it.
            JsonAdapter jsonAdapter = this.clipOldValueAdapter;
            switch (index) {
                // Unknown names are skipped along with their values, so extra keys are tolerated.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    clipOldValue = (Integer) jsonAdapter.fromJson(reader);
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
                    value = (Integer) jsonAdapter.fromJson(reader);
                    if (value == null) {
                        // The first argument is the Java property name and the second is the JSON
                        // name, so errors for this field mention both value__ and value.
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
        // Missing required properties are reported in a fixed order: clipOldValue, track, clip,
        // value, applyAll.
        if (clipOldValue == null) {
            throw Util.missingProperty("clipOldValue", "clipOldValue", reader);
        }
        int intValue = clipOldValue.intValue();
        if (track == null) {
            throw Util.missingProperty("track", "track", reader);
        }
        if (clip == null) {
            throw Util.missingProperty("clip", "clip", reader);
        }
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader);
        }
        int intValue2 = value.intValue();
        if (applyAll == null) {
            throw Util.missingProperty("applyAll", "applyAll", reader);
        }
        boolean booleanValue = applyAll.booleanValue();
        FilterAction filterAction = new FilterAction(intValue, track, clip, intValue2, booleanValue);
        // oldValues is optional. When it is absent the action keeps the empty list its constructor
        // made, so undo needs a redo first. When it is present, for example [3, 5], an undo on a
        // two-clip applyAll action restores ids 3 and 5 without a redo.
        if (arrayList == null) {
            arrayList = filterAction.oldValues;
        }
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        filterAction.oldValues = arrayList;
        return filterAction;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        FilterAction filterAction = (FilterAction) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected here, so the adapter must be wrapped with nullSafe to write null
        // values.
        if (filterAction == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("clipOldValue");
        JsonAdapter jsonAdapter = this.clipOldValueAdapter;
        // The primitive fields are boxed before they are passed to the int and boolean delegates.
        jsonAdapter.toJson(writer, Integer.valueOf(filterAction.clipOldValue));
        writer.name("track");
        this.trackAdapter.toJson(writer, filterAction.track);
        writer.name("clip");
        this.clipAdapter.toJson(writer, filterAction.clip);
        writer.name("value");
        jsonAdapter.toJson(writer, Integer.valueOf(filterAction.value));
        writer.name("applyAll");
        this.applyAllAdapter.toJson(writer, Boolean.valueOf(filterAction.applyAll));
        writer.name("oldValues");
        this.oldValuesAdapter.toJson(writer, filterAction.oldValues);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(FilterAction)";
    }
}
