/*
 * Abstract immutable random-access List. Every mutator throws UnsupportedOperationException.
 * Equality, hashing, searching and copying are built only on size() and get(i). The static
 * factories collect elements into an array, pass it through ViewUtils.checkElementsNotNull and
 * wrap it with fromArray, which returns the shared ImmutableObjectList.EMPTY for zero elements.
 * Iteration goes through AdConfig list iterators. Subranges become ImmutableSubList views unless
 * they cover the whole list or nothing.
 */
package com.rallevex.recgo;

import java.util.List$_CC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List, RandomAccess {
    /**
     * Hands objArr straight to ImmutableObjectList; copyOf clones before calling this, and the of
     * overloads pass freshly built arrays. A count of 0 returns the shared EMPTY instance
     * regardless of the array.
     */
    public static ImmutableObjectList fromArray(int i, Object[] objArr) {
        if (i == 0) {
            return ImmutableObjectList.EMPTY;
        }
        return new ImmutableObjectList(i, objArr);
    }

    public static ListBuilder builder() {
        // Builder with initial capacity 4; builderWithExpectedSize sets a different one.
        return new ListBuilder(4);
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List, com.rallevex.recgo.ReadOnlyCollection
    public boolean contains(Object obj) {
        // Goes through indexOf, so contains(null) is always false.
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any List implementation can be equal, as the List contract requires; sizes are compared
        // first to skip element checks.
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // For random-access lists, elements are compared by index; otherwise both iterators are
        // walked together.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!DateUtils2.equalsSafe(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator it = iterator();
        Iterator it2 = list.iterator();
        do {
            if (!it.hasNext()) {
                // When this list runs out, the lists are equal only if the other one has also run
                // out; a shorter other list or a differing pair ends the loop and falls to false.
                return !it2.hasNext();
            }
        } while (it2.hasNext() && DateUtils2.equalsSafe(it.next(), it2.next()));
        return false;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // ~(~x) is x, so this is the usual List hash h = 31*h + element hash. For example, one
            // element e gives 31 + e.hashCode().
            i = ~(~((i * 31) + get(i2).hashCode()));
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        // Returns -1 for null without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // com.rallevex.recgo.ReadOnlyCollection, java.lang.Iterable, java.util.Collection
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the last matching index wins; for [a, b, a], lastIndexOf(a) is 2.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ReadOnlyList toImmutableList() {
        // Already immutable, so no copy is made.
        return this;
    }

    @Override
    public final ReadOnlyIterator unmodifiableIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final AdConfig listIterator(int i) {
        int size = size();
        // The index is checked against size before anything else. Empty lists share
        // EMPTY_LIST_ITERATOR instead of allocating a new iterator.
        IndexChecks.checkIndex(i, size);
        if (isEmpty()) {
            return EMPTY_LIST_ITERATOR;
        }
        return new AdConfig(i, this);
    }

    @Override // java.util.List
    public ReadOnlyList subList(int i, int i2) {
        // i3 is the range length. A full range returns this and an empty one returns EMPTY. For
        // example, size 5 and subList(1, 3) gives a view starting at 1 with 2 elements.
        IndexChecks.checkRange(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ImmutableObjectList.EMPTY;
        }
        return new ImmutableSubList(this, i, i3);
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    public static ReadOnlyList copyOfCollection(Collection collection) {
        if (collection instanceof ReadOnlyCollection) {
            // When the list reports itself as a partial view, its elements are copied out through
            // toArray into a new list; otherwise the existing immutable list is returned
            // unchanged.
            ReadOnlyList copy = ((ReadOnlyCollection) collection).toImmutableList();
            if (copy.isPartialView()) {
                Object[] array = copy.toArray(EMPTY_ARRAY);
                return fromArray(array.length, array);
            }
            return copy;
        }
        Object[] array2 = collection.toArray();
        int length = array2.length;
        // Any other Collection is snapshotted with toArray, so later changes to it do not reach
        // the result.
        ViewUtils.checkElementsNotNull(length, array2);
        return fromArray(length, array2);
    }

    @Override // com.rallevex.recgo.ReadOnlyCollection
    public int copyIntoArray(int i, Object[] objArr) {
        // Writes the elements starting at offset i and returns the next free index. For example,
        // size 3 and i = 2 fill slots 2 to 4 and return 5; the caller must size the array.
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override // java.util.List
    public final void sort(Comparator comparator) {
        List$_CC.$default$sort(this, comparator);
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final void replaceAll(UnaryOperator unaryOperator) {
        List$_CC.$default$replaceAll(this, unaryOperator);
    }

    /**
     * Shared iterator over the empty list, returned by listIterator for every empty instance.
     */
    public static final AdConfig EMPTY_LIST_ITERATOR = new AdConfig(0, ImmutableObjectList.EMPTY);

    public static ImmutableObjectList copyOf(Object[] objArr) {
        if (objArr.length == 0) {
            return ImmutableObjectList.EMPTY;
        }
        // Cloned so that later writes to the caller's array cannot change the list.
        Object[] copy = (Object[]) objArr.clone();
        ViewUtils.checkElementsNotNull(copy.length, copy);
        return fromArray(copy.length, copy);
    }

    public static ImmutableObjectList of(Object obj) {
        Object[] objArr = {obj};
        ViewUtils.checkElementsNotNull(1, objArr);
        return fromArray(1, objArr);
    }

    public static ImmutableObjectList of(Object e5, Object e6) {
        Object[] objArr = {e5, e6};
        ViewUtils.checkElementsNotNull(2, objArr);
        return fromArray(2, objArr);
    }

    public static ImmutableObjectList of(Long l1, Long l2, Long l3, Long l4, Long l5) {
        Object[] objArr = {l1, l2, l3, l4, l5};
        ViewUtils.checkElementsNotNull(5, objArr);
        return fromArray(5, objArr);
    }

    public static ImmutableObjectList sortedCopyOf(SortOrder order, List list) {
        // getClass() on a null order throws NullPointerException before any copying is done.
        order.getClass();
        Collection collection;
        if (list instanceof Collection) {
            collection = (Collection) list;
        } else {
            Iterator iterator = list.iterator();
            ArrayList items = new ArrayList<>();
            iterator.getClass();
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
            collection = items;
        }
        Object[] array = collection.toArray();
        ViewUtils.checkElementsNotNull(array.length, array);
        // Arrays.sort on objects is stable, so elements the order treats as equal keep their
        // original order.
        Arrays.sort(array, order);
        return fromArray(array.length, array);
    }

    public static ListBuilder builderWithExpectedSize(int i) {
        // expectedSize is checked with FlowUtils.checkNonNegative under that name before it
        // becomes the builder's capacity.
        FlowUtils.checkNonNegative(i, "expectedSize");
        return new ListBuilder(i);
    }
}
