/*
 * Provides a base class that pre-fills a list with a given number of new PoolItem objects and
 * leaves the lifecycle steps to subclasses.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public abstract class ObjectPool {
    public final ArrayList pool = new ArrayList();
    public PoolListener callback;

    public ObjectPool(int size) {
        // A size of zero or less leaves the pool empty.
        for (int i = 0; i < size; i++) {
            this.pool.add(new PoolItem());
        }
    }

    public abstract void prepare();

    public abstract void pause();

    public abstract void configure(PoolConfig config);

    public abstract void resume();

    public abstract void clear();

    public abstract void finish();
}
