package com.rallevex.recgo;

/**
 * Holds a provider that may arrive later, with UNINITIALIZED marking the unset state.
 */
public final class LazyHolder implements Provider {
    public static final ArityTag FACTORY_INIT = new ArityTag(21);
    public static final UninitializedSentinel UNINITIALIZED = new UninitializedSentinel(5);
    public volatile Provider value;
    public LazyCallback waiters;

    @Override
    public final Object get() {
        return this.value.get();
    }

    public final void getAsync(LazyCallback lazyCallback) {
        // This fast path reads the volatile field without locking.
        Provider provider = this.value;
        UninitializedSentinel uninitializedSentinel = UNINITIALIZED;
        if (provider != uninitializedSentinel) {
            lazyCallback.onResult(provider);
            return;
        }
        Provider provider2 = null;
        Provider provider3;
        synchronized (this) {
            // The value is read again under the lock, so one set since the first read is delivered
            // directly rather than queued.
            provider3 = this.value;
            if (provider3 == uninitializedSentinel) {
                // Still unset: chain the callback so it is notified once a value arrives
                this.waiters = new SwitchingCallback(this.waiters, 22, lazyCallback);
            } else {
                provider2 = provider3;
            }
        }
        // The callback runs outside the lock, so the lock is not held while it executes.
        if (provider2 != null) {
            lazyCallback.onResult(provider3);
        }
    }

    public LazyHolder(ArityTag arityTag, Provider provider) {
        this.waiters = arityTag;
        this.value = provider;
    }
}
