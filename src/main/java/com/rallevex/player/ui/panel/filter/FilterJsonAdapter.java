/*
 * Converts Filter to and from a JSON object with keys id, cover and name, reading id with Moshi's
 * int adapter and both strings with one String adapter. Parsing loops over the object's keys,
 * keeps the last value seen for each known key, and skips unknown keys along with their values.
 * After endObject it requires all three keys. Writing emits id, cover and name in that order from
 * the Filter getters, so only these three values survive a round trip.
 */
package com.rallevex.player.ui.panel.filter;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.internal.Util;

public final class FilterJsonAdapter extends JsonAdapter {
    /**
     * selectName returns indices in this order: 0 for id, 1 for cover, 2 for name, and -1 for an
     * unrecognised key.
     */
    public final Options options = Options.of("id", "cover", "name");
    public final JsonAdapter intAdapter;
    public final JsonAdapter stringAdapter;

    public FilterJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Integer.TYPE asks Moshi for the primitive int adapter; its values are boxed on read and
        // unboxed before construction.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "cover");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader2, "reader");
        jsonReader2.beginObject();
        // Kept boxed so that null can mean the id key has not been read yet; for example
        // {"cover":"a","name":"b"} ends with num still null and fails as a missing id.
        Integer num = null;
        String str = null;
        String str2 = null;
        while (jsonReader2.hasNext()) {
            int index = jsonReader2.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            continue;
                        } else {
                            str2 = (String) stringAdapter.fromJson(jsonReader2);
                            if (str2 == null) {
                                throw Util.unexpectedNull("name", "name", jsonReader2);
                            }
                        }
                    } else {
                        str = (String) stringAdapter.fromJson(jsonReader2);
                        if (str == null) {
                            throw Util.unexpectedNull("cover", "cover", jsonReader2);
                        }
                    }
                } else {
                    num = (Integer) intAdapter.fromJson(jsonReader2);
                    if (num == null) {
                        throw Util.unexpectedNull("id", "id", jsonReader2);
                    }
                }
            } else {
                // skipName and skipValue together drop an unknown key, so {"extra":[1,2]} is
                // consumed whole, nested values included.
                jsonReader2.skipName();
                jsonReader2.skipValue();
            }
        }
        jsonReader2.endObject();
        // Presence checks follow the order id, cover, name, so the first missing key in that order
        // is the one reported.
        if (num == null) {
            throw Util.missingProperty("id", "id", jsonReader2);
        }
        int intValue = num.intValue();
        if (str == null) {
            throw Util.missingProperty("cover", "cover", jsonReader2);
        } else if (str2 != null) {
            // The fourth parameter is not read from JSON and is not written back; it keeps its
            // default.
            return new Filter(intValue, str, str2, false);
        } else {
            throw Util.missingProperty("name", "name", jsonReader2);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter2, Object obj) throws IOException {
        Filter filter = (Filter) obj;
        Intrinsics.checkNotNullParameter(jsonWriter2, "writer");
        // A null Filter raises NullPointerException rather than writing JSON null.
        if (filter != null) {
            jsonWriter2.beginObject();
            jsonWriter2.name("id");
            intAdapter.toJson(jsonWriter2, filter.getId());
            jsonWriter2.name("cover");
            stringAdapter.toJson(jsonWriter2, filter.getCover());
            jsonWriter2.name("name");
            stringAdapter.toJson(jsonWriter2, filter.getName());
            jsonWriter2.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Filter)";
    }
}
