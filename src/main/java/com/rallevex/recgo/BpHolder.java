/*
 * Process-wide singleton returning, cast to BpValue, the instance kept by an InstanceSupplier
 * wrapping a BpProvider; any other type there throws ClassCastException.
 */
package com.rallevex.recgo;

public final class BpHolder implements ValueProvider5 {
    public static final BpHolder INSTANCE = new BpHolder();
    public final InstanceSupplier lazy;

    public BpHolder() {
        BpProvider provider = new BpProvider();
        lazy = new InstanceSupplier(provider);
    }

    @Override
    public final Object get() {
        return (BpValue) lazy.instance;
    }
}
