/*
 * Singleton supplier that wraps a FlagValuesImpl in a B30 at construction and returns a field of
 * that B30, cast to FlagValues.
 */
package com.rallevex.recgo;

public final class LazyHolder2 implements ValueSupplier {
    public static final LazyHolder2 INSTANCE = new LazyHolder2();
    public final B30 provider;

    public LazyHolder2() {
        FlagValuesImpl values = new FlagValuesImpl();
        provider = new B30(values);
    }

    @Override
    public final Object get() {
        return (FlagValues) provider.É;
    }
}
