/*
 * Holds the state the camera thread shares with a preview: a weak link to the view, the open
 * camera (null until one opens), and the stop-wait flag. The fields are @JvmField so the handler
 * reads and writes them directly.
 */
package com.rallevex.recgo

import android.hardware.Camera
import java.lang.ref.WeakReference

/**
 * State of the camera thread behind a camera preview (PlayerHandler kind 1): the preview it
 * feeds (held weakly, so a closed screen is not kept alive), the open camera, and whether a stop
 * has to wait for the camera to be released.
 */
class CameraHolder(view: CameraPreviewView) {
    /**
     * A cleared reference means the preview is gone, so the thread has nothing left to feed.
     */
    @JvmField val previewRef = WeakReference(view)
    @JvmField var camera: Camera? = null
    @JvmField var stopRequested = false

    /** A camera is being set up: from now on a stop waits until the handler has released it. */
    fun prepareCamera() {
        // Setting the flag is all this method does; the release it waits for is done by the
        // handler.
        stopRequested = true
    }
}
