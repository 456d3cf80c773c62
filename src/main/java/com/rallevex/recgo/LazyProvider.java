/*
 * Exposes one shared ProvidedValue held in a DoubleCheck built from a ProviderInitializer; get
 * reads that holder's value and casts it.
 */
package com.rallevex.recgo;

public final class LazyProvider implements ValueProvider5 {
    public static final LazyProvider INSTANCE = new LazyProvider();
    public final DoubleCheck lazy;

    public LazyProvider() {
        ProviderInitializer initializer = new ProviderInitializer();
        lazy = new DoubleCheck(initializer);
    }

    @Override // com.rallevex.recgo.ValueProvider5
    public Object get() {
        return (ProvidedValue) lazy.value;
    }
}
