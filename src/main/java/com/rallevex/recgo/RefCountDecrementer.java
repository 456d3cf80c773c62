/*
 * Decrements a shared reference count while holding the state's monitor, and returns the new
 * count.
 */
package com.rallevex.recgo;

public final class RefCountDecrementer extends CoroutineLauncher {
    @Override
    public final int decrementRefCount(RefCountState state) {
        synchronized (state) {
            return --state.refCount;
        }
    }
}
