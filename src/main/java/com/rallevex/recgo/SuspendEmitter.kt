package com.rallevex.recgo

/**
 * Block that forwards each value to this collector.
 */
internal fun <T> FlowCollector2<T>.emitBlock(): suspend (T) -> Unit = { value ->
    emit(value)
}
