/*
 * Wraps a Provider so its value is computed on the first get() and reused afterwards; volatile
 * fields plus a lock keep concurrent first calls from running the initializer twice.
 */
package com.rallevex.recgo;

public final class LazyValue3 implements Provider {

    /**
     * A private sentinel, not null, marks the empty state, so a provider that returns null still
     * has its result cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider initializer;

    public volatile Object value = LazyValue3.UNINITIALIZED;

    public LazyValue3(Provider provider) {
        this.initializer = provider;
    }

    // Double-checked lazy initialization; the initializer is released once the value is computed
    @Override // com.rallevex.recgo.Provider
    public final Object get() {
        Object obj = this.value;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.value;
                if (obj == obj2) {
                    // If the initializer throws, value stays UNINITIALIZED and the initializer is
                    // kept, so the next get() tries again.
                    obj = this.initializer.get();
                    this.value = obj;
                    this.initializer = null;
                }
            }
        }
        return obj;
    }
}
