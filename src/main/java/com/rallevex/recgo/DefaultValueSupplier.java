/*
 * A shared singleton supplier of the DefaultValue that a DefaultValueFactory produces, held in a
 * LazyHolder.
 */
package com.rallevex.recgo;

public final class DefaultValueSupplier implements ValueSupplier {

    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    public final LazyHolder holder;

    public DefaultValueSupplier() {
        DefaultValueFactory factory = new DefaultValueFactory();
        this.holder = new LazyHolder(factory);
    }

    @Override
    public final Object get() {
        // Reads the holder's value field directly and casts it to DefaultValue.
        return (DefaultValue) this.holder.value;
    }
}
