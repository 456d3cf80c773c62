package com.rallevex.player.ui.panel.filter;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.JsonReader;
import com.rallevex.recgo.JsonWriter;
import com.rallevex.recgo.Moshi;
import com.rallevex.recgo.Options;
import com.rallevex.recgo.Util;

public final class FilterJsonAdapter extends JsonAdapter {
    /**
     * Indexes 0, 1, 2 map to id, cover, name in this order.
     */
    public final Options options = Options.of("id", "cover", "name");
    public final JsonAdapter intAdapter;
    public final JsonAdapter stringAdapter;

    public FilterJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.É(moshi, "moshi");
        // Integer.TYPE gives the primitive int adapter, so a JSON null for id is caught by the
        // check below.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.É, "id");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.É, "cover");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2) {
        Intrinsics.É(jsonReader2, "reader");
        jsonReader2.Â();
        Integer num = null;
        String str = null;
        String str2 = null;
        while (jsonReader2.Ï()) {
            int index = jsonReader2.ì(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            continue;
                        } else {
                            str2 = (String) stringAdapter.fromJson(jsonReader2);
                            if (str2 == null) {
                                throw Util.É("name", "name", jsonReader2);
                            }
                        }
                    } else {
                        str = (String) stringAdapter.fromJson(jsonReader2);
                        if (str == null) {
                            throw Util.É("cover", "cover", jsonReader2);
                        }
                    }
                } else {
                    num = (Integer) intAdapter.fromJson(jsonReader2);
                    if (num == null) {
                        throw Util.É("id", "id", jsonReader2);
                    }
                }
            } else {
                jsonReader2.î();
                jsonReader2.ï();
            }
        }
        jsonReader2.Ì();
        if (num == null) {
            throw Util.Ä("id", "id", jsonReader2);
        }
        // The id is unboxed only after the null check, which avoids a NullPointerException that
        // would hide the real error.
        int intValue = num.intValue();
        if (str == null) {
            throw Util.Ä("cover", "cover", jsonReader2);
        } else if (str2 != null) {
            // The trailing arguments look like a default-argument mask of 8 plus a marker; the
            // fourth parameter is not read from JSON and is not written back.
            return new Filter(intValue, str, str2, false, 8, null);
        } else {
            throw Util.Ä("name", "name", jsonReader2);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter2, Object obj) {
        Filter filter = (Filter) obj;
        Intrinsics.É(jsonWriter2, "writer");
        if (filter != null) {
            jsonWriter2.Â();
            jsonWriter2.Ñ("id");
            // Only id, cover and name are written, matching what fromJson reads.
            intAdapter.toJson(jsonWriter2, filter.getId());
            jsonWriter2.Ñ("cover");
            stringAdapter.toJson(jsonWriter2, filter.getCover());
            jsonWriter2.Ñ("name");
            stringAdapter.toJson(jsonWriter2, filter.getName());
            jsonWriter2.Î();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return CameraUtils.joinIntAndString(28, "GeneratedJsonAdapter(Filter)");
    }
}
