/*
 * Process-wide singleton returning, cast to BoValue, the instance kept by an InstanceSupplier
 * wrapping a BoProvider; any other type there throws ClassCastException.
 */
package com.rallevex.recgo;

public final class BoHolder implements ValueProvider5 {
    public static final BoHolder INSTANCE = new BoHolder();
    public final InstanceSupplier lazy;

    public BoHolder() {
        BoProvider provider = new BoProvider();
        lazy = new InstanceSupplier(provider);
    }

    @Override
    public final Object get() {
        return (BoValue) lazy.instance;
    }
}
