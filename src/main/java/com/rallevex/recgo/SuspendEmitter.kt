package com.rallevex.recgo

import kotlin.Unit

/**
 * Block that forwards each value to this collector.
 */
internal fun <T> FlowCollector2<T>.emitBlock(): suspend (T) -> Unit = { value ->
    emit(value)
}
