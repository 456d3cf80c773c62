package com.rallevex.recgo

/**
 * Collects the state of the owner's view model into the list with [submitPagingData].
 */
class StateCollector(val owner: ProjectListFragment) {

    suspend fun run() {
        // Suspends until the state flow completes or this coroutine is cancelled.
        owner.projectViewModel.pager.collect { owner.submitPagingData(it) }
    }
}
