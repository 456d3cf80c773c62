package com.rallevex.recgo

import kotlinx.coroutines.CoroutineScope

class MediaFlowCollector(private val owner: SelectionViewModel) : suspend (CoroutineScope) -> kotlin.Unit {
    suspend fun run(){
        // Each value from owner.getItems() is handed to a SelectionFlowCollector bound to the
        // same owner.
        owner.items.collect(SelectionFlowCollector(owner))
    }

    /** Launched by the page when its view is created. */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
