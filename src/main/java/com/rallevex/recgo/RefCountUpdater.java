/*
 * Counter strategy that decrements an int field of a CountedNode atomically through the supplied
 * field updater.
 */
package com.rallevex.recgo;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class RefCountUpdater extends CoroutineLauncher {

    public final AtomicIntegerFieldUpdater countUpdater;

    public RefCountUpdater(AtomicReferenceFieldUpdater referenceUpdater, AtomicIntegerFieldUpdater countUpdater) {
        this.countUpdater = countUpdater;
    }

    @Override
    public final int decrement(CountedNode node) {
        // Returns the value after the decrement; for example, a count of 1 becomes 0 and 0 is
        // returned.
        return this.countUpdater.decrementAndGet(node);
    }
}
