package com.rallevex.player.ui.panel.music

import com.rallevex.recgo.AdapterGenerator
import com.rallevex.recgo.JsonName

/**
 * Only durationUs is not transient, so of the extra state it alone goes through JSON; download
 * progress, selection and file path are not serialized.
 */
@AdapterGenerator(generateAdapter = true)
data class Music(
    val id: String,
    val name: String,
    @JsonName(name = "fileName") val remoteFileNameOrLocalUri: String,
    @JsonName(name = "subtitle") val formattedDuration: String,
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
