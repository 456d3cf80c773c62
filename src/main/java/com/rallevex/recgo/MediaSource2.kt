package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// 0: 逐个发射数组元素; 1: 发射单个值; 其他: 在 SafeCollector 上执行 flow 代码块
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class MediaSource2(private val caseId: Int, private val data: Any?) : Flow<Any?> {

    /**
     * Case id 2 reaches the else branch, so data is run as a flow block.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(2, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {

        when(caseId) {
            0 -> {
                // Throws ClassCastException if data is not an array. Elements, nulls included, are
                // emitted in index order.
                data as Array<*>
                val size = data.size
                var i = 0
                while (i < size) {
                    val value = data[i]
                    collector.emit(value)
                    i++
                }
            }
            1 -> {
                collector.emit(data)
            }
            else -> {
                // kotlinx's flow builder runs the block on a SafeCollector, which checks that the
                // block emits in the collecting context and is released even when it throws.
                flow(data as suspend FlowCollector<Any?>.() -> kotlin.Unit).collect(collector)
            }
        }

    }

}
