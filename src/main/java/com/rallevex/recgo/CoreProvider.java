package com.rallevex.recgo;

/**
 * Singleton provider whose get returns the value field of a DoubleCheck built around a
 * MeasurementFlags2, cast to Marker16.
 */
public final class CoreProvider implements ValueProvider5 {

    public static final CoreProvider INSTANCE = new CoreProvider();

    public final DoubleCheck holder;

    public CoreProvider() {
        MeasurementFlags2 coreFactory = new MeasurementFlags2();
        this.holder = new DoubleCheck(coreFactory);
    }

    @Override
    public final Object get() {
        return (Marker16) this.holder.value;
    }
}
