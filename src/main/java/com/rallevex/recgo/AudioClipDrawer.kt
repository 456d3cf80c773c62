/*
 * Extends ClipRenderer, always passing true as its last argument, with two colours parsed once and
 * one Path kept for reuse across draws.
 */
package com.rallevex.recgo

import android.content.Context
import android.graphics.Color
import android.graphics.Path

/**
 * Draws audio clips: a filled bar from [startColor] with the waveform in [endColor] on top, drawn
 * by TimeLineView through [path].
 */
class AudioClipDrawer(context: Context, color: Int, style: ClipStyle) :
    ClipRenderer(context, color, style, true) {
    val startColor = Color.parseColor("#1F3A5C")
    val endColor = Color.parseColor("#4FA3FF")
    val path = Path()
}
