/*
 * Thread-safe lazy value. The first getValue runs the initializer and publishes the result with a
 * compare-and-set, and later calls return the stored value without locking. Several threads may
 * run the initializer at the same time, but only one result is stored and returned to all of them.
 */
package com.rallevex.recgo;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements ValueHolder2, Serializable {
    // Named so that UPDATER can find it by name.
    public volatile Object Ê;
    public volatile Provider3 initializer;


    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "Ê");

    @Override
    public Object getValue() {
        Object _v1 = Ê;
        // CommentPrefs.TYPE_14 is the sentinel for "not yet computed" and is compared by identity
        // only.
        Object UNINITIALIZED_VALUE = CommentPrefs.TYPE_14;
        if (_v1 != UNINITIALIZED_VALUE) {
            return _v1;
        }
        Provider3 initializerValue = initializer;
        if (initializerValue != null) {
            Object newValue = initializerValue.invoke();
            do {
                // A thread that loses the race leaves the loop once another value is stored and
                // returns that value below.
                if (UPDATER.compareAndSet(this, UNINITIALIZED_VALUE, newValue)) {
                    // Clearing initializer after publishing lets it, and anything it holds, be
                    // collected.
                    initializer = null;
                    return newValue;
                }
            } while (UPDATER.get(this) == UNINITIALIZED_VALUE);
        }
        return Ê;
    }

    @Override
    public String toString() {
        // Compares with the sentinel directly, so toString never triggers initialization.
        return Ê !=  CommentPrefs.TYPE_14 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
