/*
 * Set base that checks for a null collection in its bulk methods and picks the cheaper loop for
 * bulk removal.
 */
package com.rallevex.recgo;

import com.google.common.collect.Multiset;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ImprovedAbstractSet extends AbstractSet {
    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public boolean removeAll(Collection collection) {
        // getClass() throws NullPointerException for a null argument before any element is
        // removed.
        collection.getClass();
        boolean z = false;
        // A Multiset is reduced to its distinct elements, so repeated counts do not inflate the
        // size comparison.
        if (collection instanceof Multiset) {
            collection = ((Multiset) collection).elementSet();
        }
        // Removes the argument's elements one by one unless the argument is a Set larger than this
        // set. In that case it walks this set and asks the argument's contains; a 10-element Set
        // against a 3-element set takes the second loop.
        if (!(collection instanceof Set) || collection.size() <= size()) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                z |= remove(it.next());
            }
            return z;
        }
        Iterator it2 = iterator();
        collection.getClass();
        boolean z2 = false;
        while (it2.hasNext()) {
            if (collection.contains(it2.next())) {
                it2.remove();
                z2 = true;
            }
        }
        return z2;
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        collection.getClass();
        return super.retainAll(collection);
    }
}
