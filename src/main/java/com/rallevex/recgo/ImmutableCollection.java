/*
 * Base for read-only collections: every mutating method throws UnsupportedOperationException,
 * while streams, spliterators, forEach and removeIf go through shared default-method helpers.
 * Subclasses supply iteration, membership and the partial-view flag, and may expose a backing
 * array with start and end bounds so array conversion can copy a slice instead of iterating.
 * Conversion to an immutable list builds on that array conversion.
 */
package com.rallevex.recgo;

import j$.lang.Iterable$_CC;
import java.util.Collection;
import java.util.Collection$_CC;
import java.util.Spliterator$Wrapper;
import java.util.Spliterators;
import java.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable, Collection {
    /**
     * Zero-length seed array; passing it to toArray forces a new array of the exact size.
     */
    public static final Object[] EMPTY_ARRAY;
    static {
        EMPTY_ARRAY = new Object[0];
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    @Override
    public abstract boolean contains(Object object);

    @Override
    public final Stream parallelStream() {
        return Stream$Wrapper.convert(Collection$_CC.$default$parallelStream(this));
    }

    @Override
    public final java.util.stream.Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeIf(Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, predicate);
    }

    @Override
    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        return Spliterator$Wrapper.convert(Spliterators.spliterator(this, 1296));
    }

    @Override
    public final java.util.Spliterator spliterator_2() {
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final Stream stream() {
        return Stream$Wrapper.convert(Collection$_CC.$default$stream(this));
    }

    @Override
    public final java.util.stream.Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    @Override
    public final Object[] toArray(IntFunction intFunction) {
        return Collection$_CC.$default$toArray(this, intFunction);
    }

    /**
     * Writes elements in iteration order starting at index n and returns the index after the last
     * one written: 3 elements from n = 2 fill 2 through 4 and return 5. The array needs room for
     * them, or ArrayIndexOutOfBoundsException is thrown.
     */
    public int copyIntoArray(int n, Object[] objectArray) {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            objectArray[n] = iterator.next();
            ++n;
        }
        return n;
    }

    public ImmutableList toImmutableList() {
        // Empty collections all share the single EMPTY list instead of allocating.
        if (this.isEmpty()) {
            return ArrayBackedList.EMPTY;
        }
        Object[] objectArray = this.toArray(EMPTY_ARRAY);
        // The array from toArray is always new here, since a non-empty collection never fits the
        // empty seed, so it is passed on without another copy.
        return ImmutableList.asImmutableList(objectArray.length, objectArray);
    }

    public abstract boolean isPartialView();

    /**
     * Both bounds throw by default; toArray calls them only when internalArray is non-null, so
     * only subclasses that expose an array override them.
     */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /**
     * Null means no backing array, so toArray falls back to filling by iteration.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public abstract ReadOnlyIterator iterator();

    @Override
    public final Object[] toArray() {
        return this.toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objectArray) {
        // rejects a null array
        objectArray.getClass();
        int size = this.size();
        // A too-small array is replaced: a backing array is sliced into the caller's runtime type,
        // otherwise a new array of that type and exact size is filled below.
        if (objectArray.length < size) {
            Object[] internal = this.internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(internal, this.internalArrayStart(), this.internalArrayEnd(), objectArray.getClass());
            }
            if (objectArray.length != 0) {
                objectArray = Arrays.copyOf(objectArray, 0);
            }
            objectArray = Arrays.copyOf(objectArray, size);
        } else if (objectArray.length > size) {
            // A larger array gets null right after the last element: size 2 in a length-5 array
            // sets index 2 and leaves 3 and 4 as they were.
            objectArray[size] = null;
        }
        this.copyIntoArray(0, objectArray);
        return objectArray;
    }
}
