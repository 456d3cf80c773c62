/*
 * Object pool built on a synchronized androidx pool: acquire takes a pooled object or, when none
 * is left, makes one with the factory, and release resets the object before returning it to the
 * pool. For objects that are ValueProvider2, the poolable flag of what they provide is cleared
 * while handed out and set again on release.
 */
package com.rallevex.recgo;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final com.bumptech.glide.util.pool.FactoryPools.Factory factory;
    public final Pools.SynchronizedPool pool;
    public final com.bumptech.glide.util.pool.FactoryPools.Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool synchronizedPool, com.bumptech.glide.util.pool.FactoryPools.Factory objectFactory, com.bumptech.glide.util.pool.FactoryPools.Resetter objectResetter) {
        this.pool = synchronizedPool;
        this.factory = objectFactory;
        this.resetter = objectResetter;
    }

    @Override // androidx.core.util.Pools.Pool
    public final Object acquire() {
        Object acquire = this.pool.acquire();
        if (acquire == null) {
            acquire = this.factory.create();
            if (Log.isLoggable("FactoryPools", 2)) {
                acquire.getClass().toString();
            }
        }
        if (acquire instanceof ValueProvider2) {
            ((ValueProvider2) acquire).provide().poolable = false;
        }
        return acquire;
    }

    @Override // androidx.core.util.Pools.Pool
    public final boolean release(Object instance) {
        if (instance instanceof ValueProvider2) {
            ((ValueProvider2) instance).provide().poolable = true;
        }
        // Resetting first means the next acquire gets a cleared object; the pool's release reports
        // false when it has no room for it.
        this.resetter.reset(instance);
        return this.pool.release(instance);
    }
}
