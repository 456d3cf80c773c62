/*
 * Holds one Typeface for the whole process; it stays null until something stores it.
 */
package com.rallevex.recgo

import android.graphics.Typeface

/** The highlight typeface loaded from the assets once (Analytics3.setTextWithHighlight). */
object FontCache {
    @JvmField
    var fontTypeface: Typeface? = null
}
