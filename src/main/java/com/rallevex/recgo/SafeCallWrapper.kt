/*
 * Wraps a FlowCollector2 in one of two modes, chosen by the constructor used. The first mode
 * forwards a value only if holder still contains nullToken or a different value, and stores each
 * value it forwards. The second mode forwards every value, and if the delegate throws, it records
 * the error in holder and rethrows it.
 */
package com.rallevex.recgo

class SafeCallWrapper : FlowCollector2 {

    private val holder: ValueHolder
    private val state: Int
    private val delegate: FlowCollector2

    constructor(km: SuspendContext, holder: ValueHolder, delegate: FlowCollector2) {
        state = 0
        this.delegate = delegate
        this.holder = holder
    }

    constructor(delegate: FlowCollector2, holder: ValueHolder) {
        state = 1
        this.delegate = delegate
        this.holder = holder
    }

    override suspend fun emit(value: Any?) {
        when (state) {
            0 -> {
                if (this.holder.value === nullToken || this.holder.value != value) {
                    this.holder.value = value
                    delegate.emit(value)
                }
            }
            else -> {
                try {
                    delegate.emit(value)
                } catch (t: Throwable) {
                    this.holder.value = t
                    throw t
                }
            }
        }
    }
}
