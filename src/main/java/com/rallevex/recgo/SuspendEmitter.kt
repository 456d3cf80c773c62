package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Block that forwards each value to this collector.
 */
internal fun <T> FlowCollector<T>.emitBlock(): suspend (T) -> Unit = { value ->
    emit(value)
}
