/*
 * Allocates two parallel arrays of the given size, one of values and one of ThreadContextElements,
 * with a count that starts at zero and a parent Pipeline.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.ThreadContextElement;

public final class PoolSlots {

    public int count;

    public final Object[] items;

    public final ThreadContextElement[] nodes;

    public final Pipeline parent;

    public PoolSlots(int size, Pipeline parent) {

        this.parent = parent;
        this.items = new Object[size];
        this.nodes = new ThreadContextElement[size];
    }
}
