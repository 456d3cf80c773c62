package com.rallevex.recgo

/**
 * A [FlowCollector2] that suppresses the first [limit] values, counting them in [counter],
 * and forwards every later value unchanged to [delegate].
 */
class RateLimitedCollector(val counter: CounterRef, val limit: Int, val delegate: FlowCollector2) :
    FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val j = counter.value
        // With limit 2, the counter goes 0 → 1 → 2 and the third value is forwarded. A limit of
        // zero or less forwards every value.
        if (j >= limit) {
            delegate.emit(value)
        } else {
            counter.value = j + 1
        }
    }
}
