/*
 * Describes a filter read by Moshi and builds two paths from it: an asset URI for its cover image
 * and a lookup-table path from its lowercased name.
 */
package com.rallevex.player.ui.panel.filter

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Filter(
    val id: Int,
    val cover: String,
    val name: String,
    @Transient var selected: Boolean = false
) {

    val coverPath: String
        get() = String.format(prefix, cover)

    val srcPath: String
        get() = String.format(pathFormatter, name.lowercase(Locale.getDefault()))

    companion object {
        private const val prefix = "file:///android_asset/filter_cover/%s.webp"
        private const val pathFormatter = "lut/%s.jpg"
    }
}
