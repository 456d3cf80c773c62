package com.rallevex.recgo

import kotlin.Unit

/**
 * Runs [block] on each value and emits its result to the collector.
 */
class SuspendBlockWrapper(
    private val block: suspend (Any?) -> Any?,
) : suspend (FlowCollector2, Any?) -> Unit {

    /**
     * Emits only after block returns; if block throws, nothing is emitted.
     */
    override suspend fun invoke(collector: FlowCollector2, value: Any?) {
        val result = block(value)
        collector.emit(result)
    }
}
