/*
 * ThreadLocal whose per-thread starting value comes from supplier.get(). It is called the first
 * time each thread reads the value without having set it.
 */
package com.rallevex.recgo;

public final class SupplierThreadLocal extends ThreadLocal {

    public final androidx.emoji2.text.flatbuffer.uc0 supplier;

    public SupplierThreadLocal(androidx.emoji2.text.flatbuffer.uc0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        return this.supplier.get();
    }
}
