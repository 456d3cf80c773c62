/*
 * A single shared empty source: iterating it yields nothing, and asking it for a subscreen under
 * any hash returns the same instance, so nested lookups stay empty at every depth.
 */
package com.rallevex.recgo;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements ItemSource, SubscreenProvider {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override // com.rallevex.recgo.SubscreenProvider
    public ItemSource getSubscreen(int hash) {
        return INSTANCE;
    }

    @Override // com.rallevex.recgo.ItemSource, java.lang.Iterable
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
