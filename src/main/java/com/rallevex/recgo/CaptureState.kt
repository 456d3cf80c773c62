/*
 * Holds one mutable flag, false until its owner marks the first image as taken.
 */
package com.rallevex.recgo

/** One screenshot in progress: whether its first image was already taken (later images are dropped). */
class CaptureState {
    @JvmField var captured: Boolean = false
}
