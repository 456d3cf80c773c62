/*
 * Converts MusicList to and from a JSON object whose single key, list, holds an array of Music.
 * The array is handed to a List<Music> adapter obtained from Moshi, which in turn resolves the
 * element adapter for Music. Parsing keeps the last list value, skips other keys, and requires the
 * list once the object closes; writing emits only the list key.
 */
package com.rallevex.player.ui.panel.music;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;

public final class MusicListJsonAdapter extends JsonAdapter {
    public final Options options = Options.of("list");
    public final JsonAdapter listAdapter;

    public MusicListJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Types.newParameterizedType builds the List<Music> type, so Moshi returns a collection
        // adapter for Music elements rather than an adapter for a raw List.
        this.listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Music.class), EmptySet.INSTANCE, "musics");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader2, "reader");
        jsonReader2.beginObject();
        List list = null;
        while (jsonReader2.hasNext()) {
            int index = jsonReader2.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                } else {
                    list = (List) listAdapter.fromJson(jsonReader2);
                    // An empty array gives an empty list and passes; only an explicit JSON null
                    // fails here, as in {"list":null}.
                    if (list == null) {
                        throw Util.unexpectedNull("musics", "list", jsonReader2);
                    }
                }
            } else {
                jsonReader2.skipName();
                jsonReader2.skipValue();
            }
        }
        jsonReader2.endObject();
        // An object with no list key, such as {}, reaches the missing-property error below
        // instead.
        if (list != null) {
            return new MusicList(list);
        }
        throw Util.missingProperty("musics", "list", jsonReader2);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter2, Object obj) throws IOException {
        MusicList musicList = (MusicList) obj;
        Intrinsics.checkNotNullParameter(jsonWriter2, "writer");
        // A null MusicList raises NullPointerException instead of being written as JSON null.
        if (musicList != null) {
            jsonWriter2.beginObject();
            jsonWriter2.name("list");
            listAdapter.toJson(jsonWriter2, musicList.musics);
            jsonWriter2.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(MusicList)";
    }
}
