/*
 * Singleton supplier that wraps a ProviderImpl2 in a B30 at construction and returns a field of
 * that B30, cast to OtherFlagValues.
 */
package com.rallevex.recgo;

public final class LazyHolder22 implements ValueSupplier {
    public static final LazyHolder22 INSTANCE = new LazyHolder22();
    public final B30 provider;

    public LazyHolder22() {
        ProviderImpl2 values = new ProviderImpl2();
        provider = new B30(values);
    }

    @Override
    public final Object get() {
        return (OtherFlagValues) provider.É;
    }
}
