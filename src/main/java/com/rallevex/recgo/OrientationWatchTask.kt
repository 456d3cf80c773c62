/*
 * Suspends on a one-shot OrientationEventListener until it gives a usable reading, and writes that
 * reading into holder.orientation. The listener is turned off on the first reading, on
 * cancellation and on timeout.
 */
package com.rallevex.recgo

import android.view.OrientationEventListener
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Started with the countdown: reads the device's rotation in degrees from the orientation sensor
 * into ContextHolder.orientation, so a recording in auto direction starts rotated to match. Gives
 * up after a second when the sensor reports nothing.
 */
class OrientationWatchTask(@JvmField val holder: ContextHolder, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On timeout, withTimeoutOrNull yields null, so the let block is skipped and
        // holder.orientation keeps its earlier value.
        withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine<Int> { continuation ->
                val listener = object : OrientationEventListener(holder.context) {
                    override fun onOrientationChanged(orientation: Int) {
                        // ORIENTATION_UNKNOWN comes while the device lies close to flat, so the
                        // listener keeps waiting for a real angle.
                        if (orientation == ORIENTATION_UNKNOWN) return
                        // Disabling first makes the first known reading the only one delivered.
                        // The isActive check stops a resume after the timeout has cancelled the
                        // wait.
                        disable()
                        if (continuation.isActive) continuation.resume(orientation)
                    }
                }
                // Cancellation, including the timeout, turns the sensor listener off, so it never
                // outlives the wait.
                continuation.invokeOnCancellation { listener.disable() }
                // Without a usable sensor, the current holder.orientation is resumed at once, so
                // the write after it leaves the value unchanged.
                if (listener.canDetectOrientation()) listener.enable() else continuation.resume(holder.orientation)
            }
        }?.let { holder.orientation = it }
    }
}
