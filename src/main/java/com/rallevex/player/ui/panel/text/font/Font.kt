/*
 * Font entry decoded by Moshi, whose download and selection state stay runtime-only.
 */
package com.rallevex.player.ui.panel.text.font

import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class Font(
    val id: Int = 0,

    var thumbnail: String = "",

    val file: String = "",

    // 下载相关
    @Transient
    var shouldDownload: Boolean = true,
    @Transient
    var downloadProgress: Float = 0f,
    @Transient
    var defaultThumbnail: Int = 0,

    // 选中状态
    @Transient
    var selected: Boolean = false
)
