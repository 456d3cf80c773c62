/*
 * List over the given array, which is stored without copying, so later writes to that array show
 * through get. EMPTY wraps a zero-length array.
 */
package com.rallevex.recgo;

public final class ImmutableObjectList2 extends ImmutableListBase {
    public final Object[] array;

    public static final ImmutableObjectList2 EMPTY = new ImmutableObjectList2(new Object[0]);

    public ImmutableObjectList2(Object[] objArr) {
        super(objArr.length, 0);
        this.array = objArr;
    }

    @Override // com.rallevex.recgo.ImmutableListBase
    public final Object get(int i) {
        return this.array[i];
    }
}
