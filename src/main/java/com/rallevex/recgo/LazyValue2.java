/*
 * Computes its value on the first getValue by invoking initializer, caches it and drops the
 * initializer, with UNINITIALIZED marking the unset state. If invoke throws, nothing is cached and
 * the next read retries; toString never forces the computation.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class LazyValue2 implements ValueHolder2, Serializable {
    public Provider3 initializer;
    public Object value = Markers.UNINITIALIZED;

    @Override
    public final Object getValue() {
        if (this.value == Markers.UNINITIALIZED) {
            Provider3 provider = this.initializer;
            Intrinsics.checkNotNull(provider);
            this.value = provider.invoke();
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return this.value != Markers.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
