/*
 * Hands out and takes back reusable slots under the pool's own lock. allocateSlot creates the slot
 * array lazily and doubles it once the count reaches its size. It then scans round-robin from
 * searchIndex, filling empty cells with newSlot(), until a slot's allocate accepts this pool.
 * freeSlot lowers the count and collects the slot's waiting continuations under the lock, then
 * resumes them after releasing it.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

public abstract class SharedFlowSlotPool {
    private var slots: Array<SharedFlowSlot?>? = null
    protected var slotCount: Int = 0
    private var searchIndex: Int = 0

    protected abstract fun newSlot(): SharedFlowSlot
    protected abstract fun newSlotArray(): Array<SharedFlowSlot?>

    fun allocateSlot(): SharedFlowSlot {
        synchronized(this) {
            val slots = slots.let {
                if (it == null) {
                    val slots = newSlotArray()
                    this.slots = slots
                    slots
                } else if (slotCount >= it.size) {
                    // A full array of 2 becomes [a, b, null, null]. A scan from index 0 passes a
                    // and b and fills index 2 with a new slot.
                    val slots = it.copyOf(2 * it.size)
                    this.slots = slots
                    slots
                } else {
                    it
                }
            }
            var index = searchIndex
            var slot: SharedFlowSlot
            do {
                slot = slots[index] ?: newSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
            } while (!slot.allocate(this))
            // The next search starts just after the slot found, so slots are reused in turn.
            searchIndex = index
            slotCount++
            return slot
        }
    }

    fun freeSlot(slot: SharedFlowSlot) {
        val toResume: Array<Continuation<Unit>?>

        synchronized(this) {
            // The count only tracks allocateSlot calls, so each free must pair with one
            // allocation.
            slotCount--
            if (slotCount == 0) {
                // With no slot in use, the search starts again at the front.
                searchIndex = 0
            }

            toResume = slot.takeContinuations(this)
        }
        // Resumed outside synchronized, so resumed code never runs while this pool's monitor is
        // held.
        for (i in toResume.indices) {
            toResume[i]?.resume(Unit)
        }
    }
}
