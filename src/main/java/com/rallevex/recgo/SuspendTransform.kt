package com.rallevex.recgo

class SuspendTransform(
    private val next: FlowCollector2,
    private val state: Any?,
    private val kind: Int,
) : FlowCollector2 {

    /**
     * kind selects the behavior: 1 runs a side effect then forwards the value, any other value
     * wraps values with a running index (kind 0, the media grid of another version, is in
     * SuspendTransformLibraryKinds.kt).
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val operation = state as suspend (Any?) -> Any?
                operation.invoke(value)
                next.emit(value)
            }

            else -> {
                val counter = state as CounterRef
                val index = counter.value
                // The counter is read before incrementing, so indices start at the current count;
                // once it wraps past Int.MAX_VALUE it turns negative and emitting stops with an
                // exception.
                counter.value++
                if (index < 0) {
                    // overflow check
                    throw ArithmeticException("Index overflow has happened")
                }
                val item = IndexedValue(index, value)
                next.emit(item)
            }
        }
    }
}
