/*
 * Singleton ValueProvider5 whose get returns the value of a ValueHolder built around a
 * PlayerCallbackFactory, cast to PlayerCallback.
 */
package com.rallevex.recgo;

public final class ProviderSupplier implements ValueProvider5 {
    public static final ProviderSupplier INSTANCE = new ProviderSupplier();
    public final ValueHolder holder;

    public ProviderSupplier() {
        PlayerCallbackFactory factory = new PlayerCallbackFactory();
        this.holder = new ValueHolder(factory);
    }

    @Override
    public final Object get() {
        return (PlayerCallback) this.holder.value;
    }
}
