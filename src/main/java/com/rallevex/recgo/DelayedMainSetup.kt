package com.rallevex.recgo

import com.rallevex.recgo.ui.activity.main.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun delayedMainSetup(self: MainActivity) {

    // Cancelling the coroutine during this 500 ms wait skips both calls below.
    delay(500)

    self.startFloatMenuService()
    AppContainer.getAppFromActivity(self).initServices(
        true,
        null
    )
}

/** Runs [delayedMainSetup] in the activity's lifecycle scope, so it is cancelled with the activity. */
fun launchDelayedMainSetup(self: MainActivity): Job = self.lifecycleScope.launch { delayedMainSetup(self) }
