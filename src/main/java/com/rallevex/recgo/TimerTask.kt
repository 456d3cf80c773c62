/*
 * A coroutine body that reads the clock every 200ms and writes whole elapsed seconds to the timer.
 * It calls onTick only when the second changes, until the scope is cancelled.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * Ticks the record timer by the clock while no audio drives it, going on from the time it shows,
 * so a resumed recording continues where it paused.
 */
class TimerTask(@JvmField val timer: RecordTimer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The origin is set back by the seconds already shown: with 42s showing, the next tick
        // reports 43 about one second later.
        val origin = System.nanoTime() / 1000 - timer.elapsed * 1_000_000L
        while (scope.isActive) {
            val seconds = (System.nanoTime() / 1000 - origin) / 1_000_000L
            if (seconds != timer.elapsed) {
                timer.elapsed = seconds
                timer.onTick(seconds)
            }
            delay(200L)
        }
    }
}
