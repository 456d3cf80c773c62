package com.rallevex.recgo

/**
 * One entry of the image editor's crop-ratio list: its icon, label, width/height ratio
 * (0 = the picture's own) and whether it is the selected one.
 */
data class RatioItem(
    @JvmField val iconRes: Int,
    @JvmField val label: String,
    @JvmField val ratio: Float,
    @JvmField var selected: Boolean = false
)
