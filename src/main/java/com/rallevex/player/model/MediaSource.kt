/*
 * Describes a media input. Only type and uri are required; uri can be reassigned.
 */
package com.rallevex.player.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSource(
    val type:SourceType,
    var uri: String,
    val textSource: TextSource?=null,
    val title: String?=null,
)
