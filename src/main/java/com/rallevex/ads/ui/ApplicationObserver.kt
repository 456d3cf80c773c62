/*
 * Turns lifecycle start and stop events into optional callbacks, which the caller fills in through
 * the constructor lambda.
 */
package com.rallevex.ads.ui

import com.rallevex.recgo.AppLifecycleCallbacks
import com.rallevex.recgo.Lifecycle
import com.rallevex.recgo.LifecycleObserver
import com.rallevex.recgo.OnLifecycleEvent

class ApplicationObserver constructor(callback: (AppLifecycleCallbacks) -> Unit) :
        LifecycleObserver {

    val callbacks = AppLifecycleCallbacks()
    var inBackground = false

    init {
        callback(callbacks)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        // Only fires when the app comes back after having been stopped
        if (inBackground) {
            callbacks.onReturnToForeground?.invoke()
            // Clearing the flag means a second start without a stop won't repeat
            // onReturnToForeground.
            inBackground = false
        }
        callbacks.onForeground?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackGround() {
        // Set before onBackground runs, so the next start fires onReturnToForeground.
        inBackground = true
        callbacks.onBackground?.invoke()
    }

}
