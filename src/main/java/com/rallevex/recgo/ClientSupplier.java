/*
 * Singleton ValueProvider5 whose get returns the value of a ValueHolder built around a
 * PlayerListenerFactory, cast to PlayerListener3.
 */
package com.rallevex.recgo;

public final class ClientSupplier implements ValueProvider5 {
    public static final ClientSupplier INSTANCE = new ClientSupplier();
    public final ValueHolder holder;

    public ClientSupplier() {
        PlayerListenerFactory factory = new PlayerListenerFactory();
        this.holder = new ValueHolder(factory);
    }

    @Override
    public final Object get() {
        return (PlayerListener3) this.holder.value;
    }
}
