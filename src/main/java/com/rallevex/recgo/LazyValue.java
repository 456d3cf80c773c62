/*
 * Thread-safe lazy holder. The first getValue runs the initializer under a lock, stores the result
 * and drops the initializer. Later calls read the volatile field without locking.
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class LazyValue<T>
implements ValueHolder2,
Serializable {
    public Provider3 initializer;
    /**
     * Holds the UNINITIALIZED_VALUE sentinel until initialization. It is volatile so that a value
     * written under the lock is seen by the unlocked fast path.
     */
    public volatile Object _value;
    public final Object lock;

    public LazyValue(Provider3 provider3) {
        this.initializer = provider3;
        this._value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T getValue() {
        Object object = this._value;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (object != uninitialized) {
            return (T) object;
        }
        Object result;
        // Re-reads inside the lock, so two threads racing past the first check run the initializer
        // only once.
        synchronized (this.lock) {
            result = this._value;
            if (result == uninitialized) {
                Provider3 init = this.initializer;
                result = init.invoke();
                this._value = result;
                // Dropping the initializer releases whatever it captured once it is no longer
                // needed.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public final String toString() {
        Object object = this._value;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // Checks the sentinel first, so toString never triggers initialization.
        if (object == uninitialized) {
            String string = "Lazy value not initialized yet.";
            return string;
        }
        object = this.getValue();
        return String.valueOf(object);
    }
}
