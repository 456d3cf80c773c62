package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * The type field picks the mode and tells collect how to cast block back to its lambda type.
 */
internal class UploadJob<T> private constructor(
    private val type: Int,
    private val upstream: Flow<T>,
    private val block: Any
) : Flow<T> {

    constructor(upstream: Flow<T>, action: suspend FlowCollector<T>.() -> kotlin.Unit) : this(0, upstream, action)

    constructor(upstream: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> kotlin.Unit) : this(1, upstream, action)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (type) {
            // Runs the start action first, then forwards the upstream values (kotlinx onStart)
            0 -> {
                block as suspend FlowCollector<T>.() -> kotlin.Unit
                this.upstream.onStart(block).collect(collector)
            }
            // Hands an upstream failure to the error action (kotlinx catch)
            else -> {
                block as suspend FlowCollector<T>.(Throwable) -> kotlin.Unit
                this.upstream.catch(block).collect(collector)
            }
        }
    }
}
