/*
 * Holds one current value for collectors to observe, storing null as the NullValue.value sentinel
 * in an AtomicReference. setValueInternal writes under the object lock and then wakes each
 * collector slot, using the parity of version so one thread walks the slots while later writers
 * ask it for another pass. Each collect takes a PendingResultGuard slot, emits when the value
 * differs from the last one it emitted, and parks until a writer marks the slot; the slot is freed
 * when collection ends.
 */
package com.rallevex.recgo

import kotlin.Unit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MutableValueStreamImpl(initial: Any?) : SharedFlowSlotPool(), MutableValueStream, ValueStream, FusibleStream {

    private val state: AtomicReference<Any?> = AtomicReference(initial)
    /**
     * Even while no writer is walking the slots, odd while one is.
     */
    var version: Int = 0

    override val value: Any?
        get() {
            val v = state.get()
            if (v === NullValue.value) {
                return null
            }
            return v
        }

    override suspend fun emit(value: Any?) {
        setValueInternal(value)
    }

    /**
     * Never returns normally; it ends by cancellation or by an exception from the collector. The
     * first pass always emits, because oldState starts as null.
     */
    override suspend fun collect(collector: FlowCollector2): Nothing {
        val slot = allocateSlot() as PendingResultGuard
        try {
            val job = coroutineContext[JobKey.KEY] as CoroutineJob?
            var oldState: Any? = null
            while (true) {
                val newState = state.get()
                if (job != null && !job.isActive) {
                    throw job.cancellationException()
                }
                // Uses equals, so an equal new object is not emitted again, and values replaced
                // between two passes are skipped.
                if (oldState == null || oldState != newState) {
                    val emitted = if (newState === NullValue.value) null else newState
                    collector.emit(emitted)
                    oldState = newState
                }
                val pending = slot.pending
                // Reading the flag resets it to NONE; if a writer had set PENDING_RESULT the loop
                // reads the state again without suspending.
                val prev = pending.getAndSet(ResultCode.NONE)!!
                if (prev === ResultCode.PENDING_RESULT) {
                    continue
                }
                // Park until an update marks this slot pending again.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val waiter = CancellableWaiter(1, continuation.intercepted())
                    waiter.prepare()
                    // If a writer changes the slot before the waiter is installed the CAS fails,
                    // and the waiter is resumed at once so the update is not missed.
                    while (!pending.compareAndSet(ResultCode.NONE, waiter)) {
                        if (pending.get() !== ResultCode.NONE) {
                            waiter.resumeWith(Result.success(Unit))
                            break
                        }
                    }
                    val result = waiter.getResult()
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override fun adapt(context: CoroutineContext, capacity: Int, overflow: OverflowPolicy): ValueStream {
        // Since collectors already see only the latest value, capacity 0, 1 or -2 with DROP_OLDEST
        // returns this stream; anything else goes to ValueStreams.adapt.
        return if ((capacity >= 0 && capacity < 2 || capacity == -2) && overflow == OverflowPolicy.DROP_OLDEST) {
            this
        } else {
            ValueStreams.adapt(this, context, capacity, overflow)
        }
    }

    override fun newSlot(): SharedFlowSlot = PendingResultGuard()

    @Suppress("UNCHECKED_CAST")
    override fun newSlotArray(): Array<SharedFlowSlot?> = arrayOfNulls<PendingResultGuard>(2) as Array<SharedFlowSlot?>

    fun setValueInternal(newValue: Any?) {
        val v = newValue ?: NullValue.value
        var curSequence = 0
        var curSlots: Array<SharedFlowSlot?>? = null
        synchronized(this) {
            if (state.get() == v) {
                return
            }
            state.set(v)
            curSequence = version
            if ((curSequence and 1) != 0) {
                // Another update is notifying the slots; make it run one more pass.
                curSequence += 2
                version = curSequence
                return
            }
            curSequence++
            version = curSequence
            curSlots = slots
        }
        while (true) {
            val slotArray = curSlots as Array<PendingResultGuard?>?
            if (slotArray != null) {
                for (slot in slotArray) {
                    if (slot != null) {
                        val reference = slot.pending
                        while (true) {
                            // A null reference is skipped, NONE becomes PENDING_RESULT,
                            // PENDING_RESULT is left alone, and a parked waiter is set back to
                            // NONE and resumed, with each CAS retried on contention.
                            val current = reference.get() ?: break
                            if (current === ResultCode.PENDING_RESULT) {
                                break
                            }
                            if (current === ResultCode.NONE) {
                                if (reference.compareAndSet(current, ResultCode.PENDING_RESULT)) {
                                    break
                                }
                                continue
                            }
                            if (reference.compareAndSet(current, ResultCode.NONE)) {
                                (current as CancellableWaiter).resumeWith(Result.success(Unit))
                                break
                            }
                        }
                    }
                }
            }
            // Example: version 0, writer A sets 1 and notifies; writer B sees 1, stores 3 and
            // returns; A then finds 3, not 1, takes fresh slots, notifies again, sets 4 and
            // returns.
            synchronized(this) {
                val sequence = version
                if (sequence == curSequence) {
                    curSequence++
                    version = curSequence
                    return
                }
                curSlots = slots
                curSequence = sequence
            }
        }
    }
}
