package com.rallevex.recgo

import com.rallevex.recgo.ui.activity.main.MainActivity
import kotlinx.coroutines.delay

internal suspend fun delayedMainSetup(self: MainActivity) {

    // Cancelling the coroutine during this 500 ms wait skips both calls below.
    delay(500)

    self.startFloatMenuService()
    getAppFromActivity(self).initServices(
        true,
        null
    )
}
