/*
 * Orders camera sizes by the sum of their width and height differences from a target: for 1280 by
 * 720, a size of 1280 by 960 scores 240 and 1024 by 768 scores 304, so 1280 by 960 sorts first.
 */
package com.rallevex.recgo

import android.hardware.Camera
import kotlin.math.abs

/**
 * Ranks camera sizes by how far they are from the requested width and height (lowest first).
 */
class CameraSizeComparator(private val width: Int, private val height: Int) : Comparator<Camera.Size> {
    override fun compare(a: Camera.Size, b: Camera.Size): Int = distance(a).compareTo(distance(b))

    private fun distance(size: Camera.Size): Int = abs(size.width - width) + abs(size.height - height)
}
