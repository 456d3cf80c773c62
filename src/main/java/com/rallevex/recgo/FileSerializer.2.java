package com.rallevex.recgo;

import androidx.core.util.Pools;

public abstract class FileSerializer {
    public static final ListenerHolder DEFAULT_HOLDER = new ListenerHolder(27);

    /**
     * Pools.SynchronizedPool holds at most i objects and rejects a size of 0 or less. Every pool
     * shares DEFAULT_HOLDER.
     */
    public static FactoryPool createPool(int i, ObjectFactory objectFactory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool(i);
        return new FactoryPool(pool, objectFactory, DEFAULT_HOLDER);
    }
}
