/*
 * A single callback whose parameters are all nullable, so an implementation has to handle a
 * missing value for each of them.
 */
package com.rallevex.recgo

/**
 * What the volume panel tells the editor: the volume before and after, whether the change is
 * applied (and recorded as an action) and whether it is only previewed.
 */
interface VolumeListener {
    fun applyVolume(originalVolume: Float?, newVolume: Float?, apply: Boolean?, applyGlobal: Boolean?, isPreview: Boolean?)
}
