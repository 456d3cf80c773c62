/*
 * Wraps a supplier so that its get runs at most once and later calls return the cached result,
 * using double-checked locking on a private lock. The volatile initialized flag is written after
 * value, so a thread that reads it as true also sees the stored value without taking the lock.
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueProvider5, Serializable {
        public final ValueProvider5 delegate;
        public transient volatile boolean initialized;
        public transient Object value;
        public final transient Object lock = new Object();

        public MemoizingSupplier(ValueProvider5 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final Object get() {
            Object object;
            if (!this.initialized) {
                object = this.lock;
                synchronized (object) {
                    // The second check inside the lock stops a thread that waited here from
                    // calling the delegate again after another thread has finished. If the
                    // delegate throws, initialized stays false and the next get tries again.
                    if (!this.initialized) {
                        object = this.delegate.get();
                        this.value = object;
                        this.initialized = true;
                        return object;
                    }
                }
            }
            object = this.value;
            return this.value;
        }

        @Override
        public final String toString(){
            Object object = new StringBuilder();
            Object object2 = "Suppliers.memoize(";
            ((StringBuilder)object).append(object2);
            // Before the first successful get this shows the delegate; afterwards it shows the
            // cached value.
            if (this.initialized) {
                StringBuilder inner = new StringBuilder();
                inner.append("<supplier that returned ");
                inner.append(this.value);
                inner.append(">");
                object2 = inner.toString();
            } else {
                object2 = this.delegate;
            }
            object = ((StringBuilder)object).append(object2);
            ((StringBuilder)object).append(")");
            return ((StringBuilder)object).toString();
        }
    }
