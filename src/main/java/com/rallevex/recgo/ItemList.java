/*
 * Iterable wrapper around a mutable list of elements, whose equality and hash code come from the
 * list contents alone.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList extends ElementBase implements Iterable {
    public final ArrayList items;

    @Override
    public final Iterator iterator() {
        // Returns the list's own iterator, so removing through it changes the list.
        return (Iterator)this.items.iterator();
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof ItemList && ((ItemList) other).items.equals(this.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    public ItemList() {
        this.items = new ArrayList();
    }

}
