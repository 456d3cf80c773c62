/*
 * Hands a Provider to callbacks, where the UNINITIALIZED sentinel marks that no real provider is
 * present yet. getAsync calls the callback at once when value holds a real provider. Otherwise it
 * chains the callback onto waiters under the object's lock. get simply delegates to whatever
 * provider value holds.
 */
package com.rallevex.recgo;

public final class LazyHolder implements Provider {
    /**
     * Handler that ignores the provider it receives.
     */
    public static final com.google.firebase.inject.Deferred.DeferredHandler FACTORY_INIT = provider -> { };
    public static final Provider UNINITIALIZED = () -> null;
    public volatile Provider value;
    /**
     * Head of the chained handlers waiting for a provider; getAsync changes it only while holding
     * the lock.
     */
    public com.google.firebase.inject.Deferred.DeferredHandler waiters;

    @Override
    public final Object get() {
        // While value is still the sentinel, this returns null.
        return this.value.get();
    }

    public final void getAsync(com.google.firebase.inject.Deferred.DeferredHandler lazyCallback) {
        Provider provider = this.value;
        Provider uninitializedSentinel = UNINITIALIZED;
        // Fast path without locking, relying on the volatile read of value.
        if (provider != uninitializedSentinel) {
            lazyCallback.handle(provider);
            return;
        }
        Provider provider2 = null;
        Provider provider3;
        synchronized (this) {
            // Re-read under the lock, because value may have been set between the unlocked check
            // and entering synchronized.
            provider3 = this.value;
            if (provider3 == uninitializedSentinel) {
                // Still unset: chain the callback so it is notified once a value arrives
                this.waiters = new SwitchingCallback(this.waiters, 22, lazyCallback);
            } else {
                provider2 = provider3;
            }
        }
        // The callback runs outside the lock, so a handler that calls back into this object cannot
        // block on its own monitor.
        if (provider2 != null) {
            lazyCallback.handle(provider3);
        }
    }

    public LazyHolder(com.google.firebase.inject.Deferred.DeferredHandler arityTag, Provider provider) {
        this.waiters = arityTag;
        this.value = provider;
    }
}
