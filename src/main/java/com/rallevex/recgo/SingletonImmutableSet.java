/*
 * Immutable set holding exactly one non-null element; every query answers from that element. Its
 * hash equals the element's own hash, which matches the Set rule that a set's hash is the sum of
 * its elements' hashes.
 */
package com.rallevex.recgo;

public final class SingletonImmutableSet extends ImmutableItemSet {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        super();
        // getClass throws NullPointerException on null, so a null element is rejected here.
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + ']';
    }

    @Override
    public final ImmutableItemList toImmutableList() {
        return ImmutableItemList.of(this.element);
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        // Writes at index i and returns i + 1; copying at 3 fills slot 3 and returns 4.
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator unmodifiableIterator() {
        return new SingleElementIterator(this.element);
    }
}
