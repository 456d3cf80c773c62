/*
 * Holds a list of Music that is read from and written to the JSON key "list"; the constructor
 * rejects a null list.
 */
package com.rallevex.player.ui.panel.music;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class MusicList {
    public final List musics;

    public MusicList(@Json(name = "list") List<Music> list) {
        Intrinsics.checkNotNullParameter(list, "musics");
        this.musics = list;
    }
}
