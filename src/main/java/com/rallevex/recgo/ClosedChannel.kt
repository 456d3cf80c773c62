/*
 * Every emit, of any value including null, throws the one stored Throwable instance.
 */
package com.rallevex.recgo

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that has failed: every emit rethrows the error it was closed with.
 */
class ClosedChannel(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
