/*
 * Node of a concurrent linked list whose single atomic int packs a pointer count and a count of
 * cleaned slots, so one read decides removal. The segment counts as removed once that int equals
 * getMaxSegmentSize(), meaning no pointers remain and every slot is cleaned, and only if it is not
 * the last node. After construction, all writes to the int go through the field updater in
 * tryIncrementPointers, decrementPointers and release.
 */
package com.rallevex.recgo;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.NotCompleted;
import kotlinx.coroutines.internal.ConcurrentLinkedListNode;

public abstract class Segment extends ConcurrentLinkedListNode implements NotCompleted {
    public static final AtomicIntegerFieldUpdater cleanedUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers$volatile");
    public final long index;
    // Upper 16 bits count pointers, lower bits count cleaned slots
    private volatile int cleanedAndPointers$volatile;

    public abstract int getMaxSegmentSize();

    public abstract void onSlotCleaned(int index, Pipeline context);

    public Segment(long id, Segment segment, int pointers) {
        super(segment);
        this.index = id;
        // For pointers = 2 the field starts at 131072 (2 << 16), with no slots cleaned.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    @Override
    public final boolean isRemoved() {
        // The last node, whose getNext() is null, is never reported as removed, even when fully
        // cleaned.
        return cleanedUpdater.get(this) == getMaxSegmentSize() && getNext() != null;
    }

    public final boolean tryIncrementPointers() {
        AtomicIntegerFieldUpdater updater;
        int value;
        // Retries the compare-and-set until no other thread has changed the value in between.
        // Adding 65536 raises the pointer count by one.
        do {
            updater = cleanedUpdater;
            value = updater.get(this);
            // Refuses new pointers once the segment qualifies as removed, so a removed segment
            // gains no new pointers.
            if (value == getMaxSegmentSize() && getNext() != null) {
                return false;
            }
        } while (!updater.compareAndSet(this, value, value + 65536));
        return true;
    }

    public final boolean decrementPointers() {
        int value = cleanedUpdater.addAndGet(this, -65536);
        // True means this decrement left the segment fully cleaned, with no pointers and a
        // successor. For example, with max 16: 65552 minus 65536 gives 16.
        return value == getMaxSegmentSize() && getNext() != null;
    }

    public final void release() {
        // Counts one more cleaned slot. remove() is called only when this brings the whole value
        // to the maximum, so a segment that still holds pointers is not removed here.
        if (cleanedUpdater.incrementAndGet(this) == getMaxSegmentSize()) {
            remove();
        }
    }
}
