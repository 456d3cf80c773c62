package com.rallevex.player.ui.panel.music;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.JsonReader;
import com.rallevex.recgo.JsonWriter;
import com.rallevex.recgo.Moshi;
import com.rallevex.recgo.Options;
import com.rallevex.recgo.Types;
import com.rallevex.recgo.Util;

import java.util.List;

public final class MusicListJsonAdapter extends JsonAdapter {
    public final Options options = Options.of("list");
    public final JsonAdapter listAdapter;

    public MusicListJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.É(moshi, "moshi");
        // A parameterized List<Music> type lets Moshi supply a list adapter that delegates each
        // element to the Music adapter.
        this.listAdapter = moshi.adapter(Types.Í(List.class, Music.class), EmptySet.É, "musics");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2) {
        Intrinsics.É(jsonReader2, "reader");
        jsonReader2.Â();
        List list = null;
        while (jsonReader2.Ï()) {
            int index = jsonReader2.ì(options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                } else {
                    // A missing or null "list" fails; an empty array is accepted and gives an
                    // empty list.
                    list = (List) listAdapter.fromJson(jsonReader2);
                    if (list == null) {
                        throw Util.É("musics", "list", jsonReader2);
                    }
                }
            } else {
                jsonReader2.î();
                jsonReader2.ï();
            }
        }
        jsonReader2.Ì();
        // The list is passed to the constructor as returned by the adapter.
        if (list != null) {
            return new MusicList(list);
        }
        throw Util.Ä("musics", "list", jsonReader2);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter2, Object obj) {
        MusicList musicList = (MusicList) obj;
        Intrinsics.É(jsonWriter2, "writer");
        if (musicList != null) {
            jsonWriter2.Â();
            jsonWriter2.Ñ("list");
            // Elements are written through the same list adapter, so each Music goes out with its
            // five fields.
            listAdapter.toJson(jsonWriter2, musicList.musics);
            jsonWriter2.Î();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return CameraUtils.joinIntAndString(31, "GeneratedJsonAdapter(MusicList)");
    }
}
