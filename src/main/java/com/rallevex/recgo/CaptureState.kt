package com.rallevex.recgo

import android.hardware.display.VirtualDisplay

/**
 * One screenshot in progress: the virtual display that mirrors the screen into the image reader,
 * and whether its first image was already taken (later images are dropped).
 */
class CaptureState {
    @JvmField var virtualDisplay: VirtualDisplay? = null
    @JvmField var captured: Boolean = false
}
