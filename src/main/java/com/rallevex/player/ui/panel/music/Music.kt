/*
 * Holds one music track parsed by Moshi, reading the JSON keys "fileName" and "subtitle" into
 * renamed properties, while the transient fields keep download and selection state out of JSON.
 */
package com.rallevex.player.ui.panel.music

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Music(
    val id: String,
    val name: String,
    @Json(name = "fileName") val remoteFileNameOrLocalUri: String,
    @Json(name = "subtitle") val formattedDuration: String,
    @Transient
    var downloagProgress: Float = 0f,
    @Transient
    var shouldDownload: Boolean = true,
    @Transient
    var selecting: Boolean = false,
    @Transient
    var filePath: String = "",
    var durationUs: Long = 0L//微秒

)
