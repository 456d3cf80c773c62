/*
 * Suspends while an enabled OrientationListener holds the continuation, then stores the Int it
 * resumes with in orientation.
 */
package com.rallevex.recgo

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ContextHolder.awaitOrientation() {
    orientation = suspendCancellableCoroutine<Int> { continuation ->
        val listener = ValueHolder()

        // The holder is filled after construction, so the listener can reach itself through it.
        OrientationListener(listener, continuation, context as Context).also {
            listener.value = it
            it.enable()
        }
    }
}
