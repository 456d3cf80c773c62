/*
 * Holds the sticker item states that Moshi reads from and writes to the JSON field "list";
 * building one with a null list throws.
 */
package com.rallevex.player.ui.panel.sticker;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;
import com.rallevex.recgo.ItemState;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class StickerList {
    public final List<ItemState> stickers;

    public StickerList(@Json(name = "list") List<ItemState> list) {
        Intrinsics.checkNotNullParameter(list, "stickers");
        this.stickers = list;
    }
}
