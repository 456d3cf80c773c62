/*
 * Collects block.flow into a ScopedChildFlow built from a new ValueHolder, this scope, block and
 * upstream.
 */
package com.rallevex.recgo

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectTransform(
    block: FlowOperator,
    upstream: FlowCollector
) {
    block.flow.collect(
        ScopedChildFlow(
            ValueHolder(),
            this,
            block,
            upstream
        )
    )
}
