/*
 * Presents a window of a parent GlobalState list without copying it. Index i reads the parent at i
 * plus offset, and the internal array bounds are the parent's bounds shifted by offset. Nested
 * sub-lists are requested from the parent, so views do not stack.
 */
package com.rallevex.recgo;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends GlobalState {
    public final GlobalState fullList;
    public final transient int offset;
    public final transient int size;

    /**
     * No bounds are checked here, so offset plus size must lie within the parent.
     */
    public ImmutableSubList(GlobalState globalState, int i, int i2) {
        this.fullList = globalState;
        this.offset = i;
        this.size = i2;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Only indices below size pass, so parent items past the window stay unreachable.
        IndexChecks.checkElementIndex(i, this.size);
        return this.fullList.get(i + this.offset);
    }

    @Override // com.rallevex.recgo.GlobalState, java.util.List, java.util.Collection, j$.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // com.rallevex.recgo.GlobalState, java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.Collection, java.util.List, java.util.Collection
    public final int size() {
        return this.size;
    }

    @Override // com.rallevex.recgo.GlobalState
    public final Object[] internalArray() {
        return this.fullList.internalArray();
    }

    @Override // com.rallevex.recgo.GlobalState
    public final int internalArrayEnd() {
        // Example: a parent start of 4, offset 2 and size 3 give start 6 and an exclusive end of
        // 9.
        return this.fullList.internalArrayStart() + this.offset + this.size;
    }

    @Override // com.rallevex.recgo.GlobalState
    public final int internalArrayStart() {
        return this.fullList.internalArrayStart() + this.offset;
    }

    @Override // com.rallevex.recgo.GlobalState
    public final boolean isPartialView() {
        return true;
    }

    @Override // com.rallevex.recgo.GlobalState
    public final GlobalState subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, this.size);
        int i3 = this.offset;
        // Example: with offset 2, subList(1, 3) becomes parent.subList(3, 5).
        return this.fullList.subList(i + i3, i2 + i3);
    }
}
