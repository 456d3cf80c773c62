/*
 * One fixed-size block of slots within a chain of Segment objects. Its capacity is
 * SemaphoreKt.SEGMENT_SIZE, both for the slot array and for getMaxSegmentSize.
 */
package com.rallevex.recgo;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreKt.SEGMENT_SIZE);
    }

    public final String toString() {
        return "SemaphoreSegment[id=" + this.index + ", hashCode=" + hashCode() + ']';
    }

    @Override
    public final int getMaxSegmentSize() {
        return SemaphoreKt.SEGMENT_SIZE;
    }

    @Override
    public final void onSlotCleaned(int i, Pipeline pipeline) {
        SlotMarker marker = SemaphoreKt.TAKEN;
        this.slots.set(i, marker);
        release();
    }
}
