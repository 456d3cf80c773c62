/*
 * Carries one frame request's source, key, time, target size and callback. Only cancelled can
 * change afterwards, and it is volatile so a cancel made on one thread is seen by the loading
 * thread.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.graphics.Bitmap
import com.rallevex.player.model.MediaSource

/** Told the thumbnail of a request (null when the memory cache answered at once). */
typealias LoadCallback = (ThumbnailRequest?, Bitmap) -> Unit

/**
 * One thumbnail asked of ThumbnailLoader: the frame of source at timeUs, scaled to cover
 * width x height, cached under key. A cancelled request is skipped by its VideoFrameLoader.
 */
class ThumbnailRequest(
    val source: MediaSource,
    val key: String,
    val timeUs: Long,
    val width: Int,
    val height: Int,
    val callback: LoadCallback
) {
    @Volatile
    @JvmField
    var cancelled = false
}
