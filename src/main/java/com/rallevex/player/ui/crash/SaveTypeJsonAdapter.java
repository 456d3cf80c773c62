/*
 * Converts SaveType to and from a JSON object with string keys type and data, using one String
 * adapter from the supplied Moshi for both values. Reading walks the object's keys once and
 * matches each against the prepared options. It stores the matches, skips anything else, and after
 * the object closes checks that both values were seen. Writing emits both keys in a fixed order,
 * type then data.
 */
package com.rallevex.player.ui.crash;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.internal.Util;

public final class SaveTypeJsonAdapter extends JsonAdapter {
    /**
     * Key order fixes the indices that selectName returns: 0 for type, 1 for data, and -1 for any
     * other name.
     */
    public final Options options = Options.of("type", "data");
    public final JsonAdapter stringAdapter;

    public SaveTypeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "type");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader2, "reader");
        jsonReader2.beginObject();
        String str = null;
        String str2 = null;
        while (jsonReader2.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            int index = jsonReader2.selectName(options);
            if (index != -1) {
                JsonAdapter jsonAdapter = this.stringAdapter;
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    } else {
                        str2 = (String) jsonAdapter.fromJson(jsonReader2);
                        if (str2 == null) {
                            // An explicit JSON null fails here, while an absent key is reported
                            // only after the whole object has been consumed.
                            throw Util.unexpectedNull("data_", "data", jsonReader2);
                        }
                    }
                } else {
                    str = (String) jsonAdapter.fromJson(jsonReader2);
                    if (str == null) {
                        throw Util.unexpectedNull("type", "type", jsonReader2);
                    }
                }
            } else {
                jsonReader2.skipName();
                jsonReader2.skipValue();
            }
        }
        jsonReader2.endObject();
        // Checks run in field order, so an object missing both keys reports type first.
        if (str == null) {
            throw Util.missingProperty("type", "type", jsonReader2);
        } else if (str2 != null) {
            return new SaveType(str, str2);
        } else {
            throw Util.missingProperty("data_", "data", jsonReader2);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter2, Object object) throws IOException {
        SaveType saveType = (SaveType) object;
        Intrinsics.checkNotNullParameter(jsonWriter2, "writer");
        // A null SaveType is not written as JSON null; it raises NullPointerException.
        if (saveType != null) {
            jsonWriter2.beginObject();
            jsonWriter2.name("type");
            this.stringAdapter.toJson(jsonWriter2, saveType.type);
            jsonWriter2.name("data");
            this.stringAdapter.toJson(jsonWriter2, saveType.data);
            jsonWriter2.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SaveType)";
    }
}
