/*
 * Holds the auto-hide state that the menu's handler callback checks against each timeout message.
 */
package com.rallevex.recgo

import android.os.Handler

/**
 * The auto-hide of the float operation menu: schedule enables the timer again (the menu's fold
 * disables it) and posts a timeout (message 42) on the menu's handler; each schedule takes a new
 * token, so a timeout of an older schedule is stale and the handler's callback ignores it, as it
 * ignores any timeout while the timer is disabled.
 */
class AutoHideTimer {
    @JvmField var enabled: Boolean = false
    @JvmField var paused: Boolean = false
    @JvmField var mode: Int = 0
    @JvmField var token: Int = 0
    @JvmField var handler: Handler? = null

    fun schedule(delayMillis: Long) {
        enabled = true
        // The token rises before the post and travels in arg1. Two schedules send tokens 1 and 2,
        // which makes the message with 1 stale.
        token++
        val target = handler ?: return
        target.sendMessageDelayed(target.obtainMessage(TIMEOUT, token, 0), delayMillis)
    }

    companion object {
        const val TIMEOUT = 42
    }
}
