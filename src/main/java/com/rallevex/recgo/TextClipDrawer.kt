/*
 * Passes its context, colour, style and alignment straight to ClipRenderer, and adds one shared
 * default fill colour for text clip bars.
 */
package com.rallevex.recgo

import android.content.Context
import android.graphics.Color

/** Draws text and sticker clips: a filled bar with the clip's text or name written in it. */
class TextClipDrawer(context: Context, color: Int, style: ClipStyle, isStartAligned: Boolean) :
    ClipRenderer(context, color, style, isStartAligned) {

    companion object {
        /** Fill of a text clip's bar. */
        @JvmField
        val DEFAULT_COLOR = Color.parseColor("#5C4A1F")
    }
}
