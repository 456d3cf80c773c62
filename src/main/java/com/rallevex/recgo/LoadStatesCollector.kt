/*
 * Runs the load-state handling block on the main dispatcher, passing it the combined load states
 * and the view model.
 */
package com.rallevex.recgo

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadStatesCollector(
    loadStates: CombinedLoadStates,
    cameraHolder: SelectionViewModel
) {
    withContext(
        Dispatchers.Main,
        LoadStateCollector(loadStates, cameraHolder, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
    )
}
