/*
 * Shared provider whose get returns the ProvidedInstance held in a B30 that was built around a
 * HolderInitializer.
 */
package com.rallevex.recgo;

public final class SingletonProvider implements ValueProvider5 {
    /**
     * Created when the class loads, so all callers share one holder.
     */
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final B30 holder;

    public SingletonProvider() {
        HolderInitializer initializer = new HolderInitializer();
        this.holder = new B30(initializer);
    }

    @Override
    public final Object get() {
        ProvidedInstance result = (ProvidedInstance) this.holder.É;
        return result;
    }
}
