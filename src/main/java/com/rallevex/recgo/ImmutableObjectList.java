/*
 * Read-only list over a backing array in which only the first length slots count. get reads one
 * element with a bounds check and a non-null check. copyInto bulk-copies all counted elements into
 * a caller's array. It is never a partial view, so its offset is always zero and internalArray
 * exposes the backing array from index 0.
 */
package com.rallevex.recgo;

import java.util.Objects;

public final class ImmutableObjectList extends GlobalState {
    /**
     * Shared empty instance whose zero-length array is never read.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i2 = this.length;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        // Returns the next free index in the target, e.g. copying 3 elements at index 2 returns 5.
        return i + i2;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkIndex(i, this.length);
        Object obj = this.elements[i];
        // A null slot throws NullPointerException rather than being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
