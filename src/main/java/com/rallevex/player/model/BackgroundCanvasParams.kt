/*
 * Holds background-canvas settings that Moshi reads and writes through a generated adapter, with
 * defaults filling in for keys absent from the JSON.
 */
package com.rallevex.player.model

import android.graphics.Color
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundCanvasParams(
    var aspectRatio: Float = 0f,
    // Centered gravity
    var gravity: Int = 2,
    var backgroundColor: Int = Color.BLACK,
    var backgroundImageResourceID: Int = -1,
    var backgroundBlured: Boolean = false,
)
