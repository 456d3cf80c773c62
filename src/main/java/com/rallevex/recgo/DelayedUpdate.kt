/*
 * Waits 500 ms in the calling coroutine, then runs a ScreenCaptureStarter for the session on the
 * main dispatcher.
 */
package com.rallevex.recgo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedUpdate(private val player: RecordingSession) {

    suspend fun run() {
        delay(500)
        withContext(Dispatchers.Main) {
            ScreenCaptureStarter(player).run()
        }
    }

}
