/*
 * Hands out a new empty ArrayList with initial capacity 2 on each get call; the capacity is
 * checked as non-negative once, at construction.
 */
package com.rallevex.recgo;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueProvider5, Serializable {
    public final int listCapacity;

    public ArrayListSupplier() {
        FlowUtils.checkNonNegative(2, "expectedValuesPerKey");
        this.listCapacity = 2;
    }

    @Override // com.rallevex.recgo.ValueProvider5
    public final Object get() {
        return new ArrayList(this.listCapacity);
    }
}
