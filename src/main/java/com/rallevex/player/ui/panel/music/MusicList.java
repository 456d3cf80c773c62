package com.rallevex.player.ui.panel.music;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.recgo.Json;
import com.rallevex.recgo.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class MusicList {
    public final List musics;

    /**
     * The JSON key is "list" while the property is musics, so error messages use both names.
     */
    public MusicList(@Json(name = "list") List<Music> list) {
        Intrinsics.É(list, "musics");
        this.musics = list;
    }
}
