/*
 * Sticker category data decoded by Moshi, where the transient runtime fields keep download
 * progress and selection state out of the JSON.
 */
package com.rallevex.player.ui.panel.sticker

import com.rallevex.recgo.ItemState
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class StickerType(
    val name: String,
    val count: Int = 0,
    val desc: String = "",
    val isLock: Boolean = false,
    val isJump: Boolean = false,
    val isAnimate: Boolean = false,
    val isNew: Boolean = false,

    /** 以下是运行过程中使用的临时数据，不被序列化 */
    @Transient
    var downloagProgress: Float = 0f, // 下载进度
    @Transient
    var selectedPosition: Int = -1, // 选中指示器
    @Transient
    var selectedSticker: ItemState? = null,
)
