/*
 * Implements a hot flow with many subscribers, backed by a circular array addressed by absolute
 * Long indices. Cells [head, head + bufferSize) hold buffered values, followed by queueSize cells
 * holding Emitter records of suspended emitters or NO_VALUE holes. Each collector owns a
 * PendingSeekTracker slot: pendingTimeUs is its next index and pendingTarget its parked
 * continuation. Emitters go through tryEmitLocked or suspend as queued Emitters, which findResumes
 * moves into the buffer as the slowest collector advances. All state changes under
 * synchronized(this), and continuations are collected inside the lock but resumed after it.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

class BufferedSharedFlow(
    @JvmField val replay: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : SharedFlowSlotPool(), MutableSharedFlow, FlowCollector, Flow, FusibleFlow {

    /**
     * Null until the first enqueue; its size starts at 2 and only doubles, so masking an index
     * with size - 1 equals taking it modulo the size.
     */
    @JvmField
    var buffer: Array<Any?>? = null

    /**
     * First absolute index that new collectors receive as replay.
     */
    @JvmField
    var replayIndex: Long = 0L

    /**
     * Absolute index of the slowest collector; cells below it are not needed by collectors.
     */
    @JvmField
    var minCollectorIndex: Long = 0L

    @JvmField
    var bufferSize: Int = 0

    @JvmField
    var queueSize: Int = 0

    /**
     * Oldest absolute index still stored; the lower of the two bounds.
     */
    val head: Long
        get() = minOf(minCollectorIndex, replayIndex)

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow {
        return ViewUtils.fuse(this, context, capacity, onBufferOverflow)
    }

    override suspend fun emit(value: Any?) {
        if (!tryEmit(value)) {
            emitSuspend(value)
        }
    }

    /**
     * Returns false only when tryEmitLocked refuses; continuations are resumed after the monitor
     * is released.
     */
    fun tryEmit(value: Any?): Boolean {
        var resumes: Array<Continuation<Unit>?> = FlowUtils.EMPTY_RESUMES
        var emitted = true
        synchronized(this) {
            if (!tryEmitLocked(value)) {
                emitted = false
            } else {
                resumes = collectResumes(resumes)
            }
        }
        resumes.forEach { cont ->
            if (cont != null) {
                cont.resume(Unit)
            }
        }
        return emitted
    }

    override suspend fun collect(collector: FlowCollector) = collectImpl(collector)

    /**
     * Never returns normally; it ends by cancellation or a collector exception, and the slot is
     * freed either way.
     */
    private suspend fun collectImpl(collector: FlowCollector): Nothing {
        val slot = allocateSlot() as PendingSeekTracker
        try {
            val job = coroutineContext[Job]
            while (true) {
                val value = takeNextValue(slot)
                if (value !== ViewUtils.NO_VALUE) {
                    // Checked before each emit, so a cancelled job stops even when values keep
                    // arriving and no suspension occurs.
                    job?.ensureActive()
                    collector.emit(value)
                } else {
                    awaitSlotValue(slot)
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    suspend fun awaitSlotValue(slot: PendingSeekTracker) = suspendCancellableCoroutine<Unit> { cont ->
        synchronized(this@BufferedSharedFlow) {
            // Rechecked under the lock in case a value arrived after takeNextValue; a parked
            // continuation is later resumed by collectResumes.
            if (getEligibleIndex(slot) < 0L) {
                slot.pendingTarget = cont
            } else {
                cont.resume(Unit)
            }
        }
    }

    fun takeNextValue(slot: PendingSeekTracker): Any? {
        var resumes: Array<Continuation<Unit>?> = FlowUtils.EMPTY_RESUMES
        var value: Any? = null
        synchronized(this@BufferedSharedFlow) {
            val eligibleIndex = getEligibleIndex(slot)
            if (eligibleIndex < 0L) {
                value = ViewUtils.NO_VALUE
            } else {
                // The old index goes to findResumes, which can free space and wake emitters only
                // when this was the slowest collector.
                val blockedIndex = slot.pendingTimeUs
                val items = buffer!!
                val emitter = items[eligibleIndex.toInt() and (items.size - 1)]
                // With replay 0 a collector may read a queued Emitter directly, so its payload is
                // unwrapped.
                value = if (emitter is Emitter) emitter.value else emitter
                slot.pendingTimeUs = eligibleIndex + 1L
                resumes = findResumes(blockedIndex)
            }
        }
        resumes.forEach { cont ->
            if (cont != null) {
                cont.resume(Unit)
            }
        }
        return value
    }

    fun getEligibleIndex(slot: PendingSeekTracker): Long {
        val index = slot.pendingTimeUs
        // Indices inside the buffer are readable; otherwise only replay 0 with index at or below
        // head and a non-empty queue is. E.g. head 5, bufferSize 0, queueSize 1, index 5: first
        // test fails, second passes, so 5 is returned.
        return if (index < head + bufferSize || !(replay > 0 || index > head || queueSize == 0)) {
            index
        } else {
            -1L
        }
    }

    override fun createSlot(): SharedFlowSlot {
        val slot = PendingSeekTracker()
        // -1 makes getEligibleIndex return -1, so the slot reads nothing until it gets a position.
        slot.pendingTimeUs = -1L
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    override fun newSlotArray(): Array<SharedFlowSlot?> =
        arrayOfNulls<PendingSeekTracker>(2) as Array<SharedFlowSlot?>

    private suspend inline fun emitSuspend(value: Any?) = suspendCancellableCoroutine<Unit> { cont ->
        var resumes: Array<Continuation<Unit>?> = FlowUtils.EMPTY_RESUMES
        var emitter: Emitter? = null
        synchronized(this) {
            if (tryEmitLocked(value)) {
                cont.resume(Unit)
                resumes = collectResumes(resumes)
            } else {
                // The Emitter takes the first index after buffer and queue, e.g. head 10,
                // bufferSize 2, queueSize 1 gives 13.
                emitter = Emitter(this, head + (bufferSize + queueSize), value, cont)
                enqueueLocked(emitter)
                queueSize++
                if (replay == 0) {
                    resumes = collectResumes(resumes)
                }
            }
        }
        emitter?.let { cont.invokeOnCancellation(CancelHandler(2, it)) }
        resumes.forEach { resumed ->
            if (resumed != null) {
                resumed.resume(Unit)
            }
        }
    }

    fun enqueueLocked(value: Any?) {
        // Only writes the cell; callers adjust bufferSize or queueSize.
        val totalSize = bufferSize + queueSize
        val items = buffer
        val grown = when {
            items == null -> growBuffer(null, 0, 2)
            totalSize >= items.size -> growBuffer(items, totalSize, items.size * 2)
            else -> items
        }
        ViewUtils.setBufferAt(grown, head + totalSize, value)
    }

    fun tryEmitLocked(value: Any?): Boolean {
        // With no subscribers an older buffered value is dropped, so at most one value is kept and
        // minCollectorIndex moves past it.
        if (subscriptionCount == 0) {
            enqueueLocked(value)
            val oldBufferSize = bufferSize + 1
            bufferSize = oldBufferSize
            if (oldBufferSize > 1) {
                removeFirstBuffered()
            }
            minCollectorIndex = head + bufferSize
            return true
        }
        val bufferedCount = bufferSize
        if (bufferedCount >= replay && minCollectorIndex <= replayIndex) {
            // Ordinal 0 refuses so emit suspends; ordinal 1 falls through and the oldest value is
            // evicted below; ordinal 2 reports success without storing.
            when (onBufferOverflow.ordinal) {
                0 -> return false
                1 -> {}
                2 -> return true
                else -> throw NoWhenBranchMatchedException()
            }
        }
        enqueueLocked(value)
        val newBufferSize = bufferSize + 1
        bufferSize = newBufferSize
        if (newBufferSize > replay) {
            removeFirstBuffered()
        }
        val newHead = head
        // When more than one buffered cell lies at or past replayIndex, replayIndex advances by
        // one.
        if ((newHead + bufferSize - replayIndex).toInt() > 1) {
            updateHeads(replayIndex + 1L, minCollectorIndex, head + bufferSize, head + bufferSize + queueSize)
        }
        return true
    }

    /**
     * Clears pendingTarget on each slot taken, so no collector is resumed twice; the array doubles
     * (at least to 2) and unused cells stay null.
     */
    fun collectResumes(initial: Array<Continuation<Unit>?>): Array<Continuation<Unit>?> {
        var resumes = initial
        var size = initial.size
        if (subscriptionCount != 0) {
            for (slot in slots ?: emptyArray()) {
                if (slot == null) {
                    continue
                }
                val tracker = slot as PendingSeekTracker
                val cont = tracker.pendingTarget
                if (cont != null && getEligibleIndex(tracker) >= 0L) {
                    if (size >= resumes.size) {
                        resumes = resumes.copyOf(maxOf(2, resumes.size * 2))
                    }
                    resumes[size] = cont
                    tracker.pendingTarget = null
                    size++
                }
            }
        }
        return resumes
    }

    fun findResumes(blockedIndex: Long): Array<Continuation<Unit>?> {
        val noValue = ViewUtils.NO_VALUE
        var resumes: Array<Continuation<Unit>?> = FlowUtils.EMPTY_RESUMES
        // A collector whose old index was above the minimum frees nothing.
        if (blockedIndex > minCollectorIndex) {
            return resumes
        }
        val oldHead = head
        // Starts at the buffer end, one more for a pending replay-0 emitter, then drops to the
        // lowest slot index; slots at -1 are ignored.
        var newMinCollectorIndex = oldHead + bufferSize + if (replay == 0 && queueSize > 0) 1 else 0
        if (subscriptionCount != 0) {
            for (slot in slots ?: emptyArray()) {
                if (slot == null) {
                    continue
                }
                val index = (slot as PendingSeekTracker).pendingTimeUs
                if (index >= 0 && index < newMinCollectorIndex) {
                    newMinCollectorIndex = index
                }
            }
        }
        if (newMinCollectorIndex <= minCollectorIndex) {
            return resumes
        }
        var resumeSize = head + bufferSize
        val maxEnqueuedToWake = if (subscriptionCount > 0) {
            // Emitters may fill only replay room not taken by unread values, e.g. replay 2, buffer
            // end 10, new minimum 9 wakes at most 1.
            minOf(queueSize, replay - (resumeSize - newMinCollectorIndex).toInt())
        } else {
            queueSize
        }
        val oldQueueAbsoluteLast = head + bufferSize + queueSize
        if (maxEnqueuedToWake > 0) {
            resumes = arrayOfNulls(maxEnqueuedToWake)
            val items = buffer!!
            var targetIndex = resumeSize
            var wokenCount = 0
            // move waiting emitters' values into the buffer and collect their continuations
            while (targetIndex < oldQueueAbsoluteLast) {
                val oldValue = items[targetIndex.toInt() and (items.size - 1)]
                // NO_VALUE cells are holes left by cancelled emitters and are skipped.
                if (oldValue !== noValue) {
                    val emitter = oldValue as Emitter
                    wokenCount++
                    resumes[wokenCount - 1] = emitter.cont
                    ViewUtils.setBufferAt(items, targetIndex, noValue)
                    // Moving each value to the buffer end keeps buffered values contiguous across
                    // skipped holes.
                    ViewUtils.setBufferAt(items, resumeSize, emitter.value)
                    resumeSize++
                    if (wokenCount >= maxEnqueuedToWake) {
                        break
                    }
                }
                targetIndex++
            }
        }
        val bufferSizeDiff = (resumeSize - oldHead).toInt()
        val resumedIndex = if (subscriptionCount == 0) {
            resumeSize
        } else {
            newMinCollectorIndex
        }
        // replayIndex never moves back and, when values remain, stays one below the new buffer
        // end.
        var newReplayTopIndex = maxOf(replayIndex, resumeSize - minOf(1, bufferSizeDiff))
        if (replay == 0 && newReplayTopIndex < oldQueueAbsoluteLast) {
            val items = buffer!!
            if (items[newReplayTopIndex.toInt() and (items.size - 1)] == noValue) {
                resumeSize++
                newReplayTopIndex++
            }
        }
        updateHeads(newReplayTopIndex, resumedIndex, resumeSize, oldQueueAbsoluteLast)
        trimBufferTail()
        // Newly moved values may satisfy parked collectors, so their continuations are appended.
        return if (resumes.isEmpty()) resumes else collectResumes(resumes)
    }

    fun trimBufferTail() {
        // Removes trailing holes from the queue end and clears their cells.
        if (replay == 0 && queueSize <= 1) {
            return
        }
        val items = buffer!!
        while (queueSize > 0 &&
            items[(head + bufferSize + queueSize - 1L).toInt() and (items.size - 1)] === ViewUtils.NO_VALUE
        ) {
            queueSize--
            ViewUtils.setBufferAt(items, head + bufferSize + queueSize, null)
        }
    }

    /**
     * head derives from replayIndex and minCollectorIndex, so it moves only once they are raised
     * past the cleared cell.
     */
    fun removeFirstBuffered() {
        val items = buffer!!
        ViewUtils.setBufferAt(items, head, null)
        bufferSize--
        val newHead = head + 1
        if (replayIndex < newHead) {
            replayIndex = newHead
        }
        if (minCollectorIndex < newHead) {
            // Collectors still below the new head are moved up to it and skip the dropped value.
            wakeUpAndCleanupSlots(newHead)
        }
    }

    private fun wakeUpAndCleanupSlots(absoluteHead: Long) {
        if (subscriptionCount == 0) {
            minCollectorIndex = absoluteHead
            return
        }
        for (slot in slots ?: emptyArray()) {
            if (slot == null) {
                continue
            }
            val tracker = slot as PendingSeekTracker
            val index = tracker.pendingTimeUs
            if (index >= 0 && index < absoluteHead) {
                tracker.pendingTimeUs = absoluteHead
            }
        }
        minCollectorIndex = absoluteHead
    }

    fun updateHeads(
        newReplayTopIndex: Long,
        newMinCollectorIndex: Long,
        newBufferTopIndex: Long,
        newQueueTopIndex: Long
    ) {
        // Cells are nulled before the fields change because head still reflects the old bounds;
        // bufferSize is then measured from the new head.
        val minimumRequired = minOf(newMinCollectorIndex, newReplayTopIndex)
        for (index in head until minimumRequired) {
            ViewUtils.setBufferAt(buffer!!, index, null)
        }
        replayIndex = newReplayTopIndex
        minCollectorIndex = newMinCollectorIndex
        bufferSize = (newBufferTopIndex - minimumRequired).toInt()
        queueSize = (newQueueTopIndex - newBufferTopIndex).toInt()
    }

    fun growBuffer(items: Array<Any?>?, itemsToCopy: Int, newSize: Int): Array<Any?> {
        // newSize comes from doubling an Int, so overflow appears as a non-positive size and fails
        // here.
        check(newSize > 0) { "Buffer size overflow" }
        val newItems = arrayOfNulls<Any?>(newSize)
        // Cells keep their absolute index and are re-masked with the new size, so head and all
        // indices stay valid.
        buffer = newItems
        if (items == null) {
            return newItems
        }
        val newHead = head
        for (i in 0 until itemsToCopy) {
            val index = newHead + i
            ViewUtils.setBufferAt(newItems, index, items[index.toInt() and (items.size - 1)])
        }
        return newItems
    }
}
