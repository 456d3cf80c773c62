/*
 * Growable array builder. add, addAll and addAllIterable append to contents, with size counting
 * the slots in use. ensureCapacity grows the array via expandedCapacity, and it also copies when
 * forceCopy is set. Subclasses supply addItem, which addAllIterable calls for each element of an
 * iterable that is not an ImmutableCollection.
 */
package com.rallevex.recgo;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class ObjectArrayBuilder {
    /**
     * May be longer than size; only slots 0 to size-1 hold elements.
     */
    public Object[] contents;
    public int     size;
    /**
     * When true, the next ensureCapacity copies the array even if it is big enough, then clears
     * the flag.
     */
    public boolean forceCopy;

    public ObjectArrayBuilder(int initialCapacity)
    {
        CommonUtils.checkNonnegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    public abstract ObjectArrayBuilder addItem(Object element);

    public final void add(Object element)
    {
        // Null is rejected before any growth, so a failed add leaves the builder unchanged.
        Objects.requireNonNull(element);
        this.ensureCapacity(1);
        Object[] contentsValue = this.contents;
        int    sizeValue     = this.size;
        this.size = this.size + 1;
        contentsValue[sizeValue] = element;
    }

    public final void addAll(Object... elements)
    {
        int length = elements.length;
        ViewUtils.checkElements(length
                ,
                elements);
        this.ensureCapacity(length);
        System.arraycopy(elements
                , 0, this.contents, this.size, length
        );
        this.size = this.size + length;
    }

    public final void addAllIterable(Iterable elements)
    {
        if (elements instanceof Collection) {
            Collection continuedCollection = (Collection) elements;
            // Capacity for the whole collection is reserved up front. An ImmutableCollection
            // copies itself in directly and returns the new size; any other collection falls
            // through to the per-element loop.
            this.ensureCapacity(continuedCollection.size());
            if (continuedCollection instanceof ImmutableCollection) {
                ImmutableCollection collection = (ImmutableCollection) continuedCollection;
                Object[]                 contents   = this.contents;
                this.size = collection.copyIntoArray(this.size
                        , contents);
                return;
            }
        }
        Iterator i = elements.iterator();

        while (i.hasNext()) {
            Object element = i.next();
            this.addItem(element);
        }

    }

    public final void ensureCapacity(int minCapacity)
    {
        Object[] contentsValue = this.contents;
        int newCapacity = expandedCapacity(contentsValue.length
                , this.size + minCapacity);
        // minCapacity is the number of extra slots wanted, so growth is checked against size +
        // minCapacity.
        if (newCapacity > contentsValue.length || this.forceCopy) {
            this.contents = Arrays.copyOf(this.contents
                    , newCapacity
            );
            this.forceCopy = false;
        }

    }

    public static int expandedCapacity(int oldCapacity, int minCapacity)
    {
        if (minCapacity < 0) {
            throw new IllegalArgumentException(
                    "cannot store more than MAX_VALUE elements"
            );
        } else if (minCapacity <= oldCapacity) {
            return oldCapacity;
        } else {
            // Grows by half plus one. For example, old 10 needing 11 gives 10+5+1 = 16. Old 10
            // needing 40 gives 16, which is too small, so highestOneBit(39) = 32 is shifted to 64.
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }

            // Growing near the int limit can overflow to a negative value, which is capped at
            // MAX_VALUE. A negative minCapacity comes from size + extra overflowing and is
            // rejected above.
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }

            return newCapacity;
        }
    }
}
