/*
 * Describes a music category with its supported languages; isLocal is true only when id equals
 * "local".
 */
package com.rallevex.player.ui.panel.music

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MusicType(
    val id: String,
    var name: String,
    val supportLanguage: List<String> = listOf(),
) {
    fun isLocal(): Boolean {
        return id == "local"
    }
}
