/*
 * Turns muxer timestamps into whole seconds counted from the first timestamp seen, and calls
 * onTick only when that second changes.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Recording time in whole seconds, driven by the muxer's sample timestamps (microseconds); each new
 * second is handed to onTick.
 */
class RecordTimer(val scope: CoroutineScope, val onTick: (Long) -> kotlin.Unit) {
    var job: Job? = null
    var startTime = 0L
    var elapsed = 0L

    fun update(timestampUs: Long) {
        // Zero means the timer has not started, so the first timestamp becomes the origin.
        // Example: origin 5_000_000 and timestamp 6_200_000 give 1 second, so onTick(1) is called.
        if (startTime == 0L) startTime = timestampUs
        val seconds = (timestampUs - startTime) / 1_000_000L
        // elapsed starts at 0, so the first tick reported is 1.
        if (seconds != elapsed) {
            elapsed = seconds
            onTick(seconds)
        }
    }

    /** Stops the ticking job and holds the time at timestampUs (the smallest track time). */
    fun pauseAt(timestampUs: Long) {
        job?.cancel()
        job = null
        update(timestampUs)
    }
}
