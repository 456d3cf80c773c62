package com.rallevex.recgo

/**
 * Collects the state of the owner's view model with a [PagingSubmitContinuation].
 */
class StateCollector(val owner: EditorHost) {

    suspend fun run() {
        // Suspends until the state flow completes or this coroutine is cancelled.
        owner.viewModel().state.collect(PagingSubmitContinuation(owner, null))
    }
}
