package com.rallevex.recgo

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The type field picks the mode and tells collect how to cast block back to its lambda type.
 */
internal class UploadJob<T> private constructor(
    private val type: Int,
    private val upstream: Flow<T>,
    private val block: Any
) : Flow<T> {

    constructor(upstream: Flow<T>, action: suspend FlowCollector<T>.() -> Unit) : this(0, upstream, action)

    constructor(upstream: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit) : this(1, upstream, action)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (type) {
            0 -> {
                // Runs the start action first, then forwards the upstream values
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    block as suspend FlowCollector<T>.() -> Unit
                    block(safeCollector)
                } finally {
                    // Released in finally even when the start action throws, in which case
                    // upstream is never collected.
                    safeCollector.releaseIntercepted()
                }
                // Upstream values go to the original collector, not the safe wrapper.
                this.upstream.collect(collector)
            }
            else -> {
                // Hands an upstream failure to the error action
                val throwable = FlowUtils.collectCatching(this.upstream, collector)
                if (throwable != null) {
                    block as suspend FlowCollector<T>.(Throwable) -> Unit
                    block(collector, throwable)
                }
            }
        }
    }
}
