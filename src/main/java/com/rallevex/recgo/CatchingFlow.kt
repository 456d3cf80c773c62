package com.rallevex.recgo

import kotlin.Unit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Runs block once upstream is done: with the failure as cause on error, with null on success
class CatchingFlow(
    val upstream: Flow<Any>,
    val block: suspend FlowCollector<Any?>.(Throwable?) -> Unit
) : Flow<Any?> {
    /**
     * On an upstream failure the block runs with that failure and the same exception is rethrown,
     * so callers still see it.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            val failureCollector = FailureWrapper(e)
            RecgoStore.runSuspendCatching(failureCollector, block, e)
            throw e
        }
        // The block runs with null only when upstream finished without throwing; its resources are
        // released even if it throws.
        val completionCollector = CollectorContinuation(collector, coroutineContext)
        try {
            completionCollector.block(null)
        } finally {
            completionCollector.releaseIntercepted()
        }
    }
}
