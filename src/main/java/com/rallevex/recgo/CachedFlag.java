/*
 * Keyed flag value with a fallback default. On the main thread, resolve only reads the last cached
 * value. On a worker thread it first refreshes the cached value of every flag in the shared
 * FlagRegistry list, then returns a fresh value from this flag's own supplier. GLOBAL_LOCK guards
 * each cachedValue write and the main-thread read.
 */
package com.rallevex.recgo;

import java.util.List;

public final class CachedFlag {
    public static final Object GLOBAL_LOCK = new Object();
    public final Object cacheLock = new Object();
    public volatile Object cachedValue = null;
    public final Object defaultValue;

    public final String key;
    public final Object secondaryDefault;
    public final FlagSupplier supplier;

    public CachedFlag(String key, Object defaultValue, Object secondaryDefault, FlagSupplier flagSupplier) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.secondaryDefault = secondaryDefault;
        this.supplier = flagSupplier;
    }

    public final Object resolve(Object obj) {
        synchronized (this.cacheLock) {
        }
        // A non-null argument overrides everything and is returned unchanged.
        if (obj != null) {
            return obj;
        }
        // Without an application context no supplier is consulted at all.
        if (DensityUtils.appContext == null) {
            return this.defaultValue;
        }
        synchronized (GLOBAL_LOCK) {
            if (EditState.isMainThread()) {
                Object cached = this.cachedValue;
                return cached != null ? cached : this.defaultValue;
            }
        }
        // A SecurityException stops the refresh loop partway, and flags not yet reached keep their
        // previous cached values.
        try {
            for (CachedFlag cachedFlag : (List<CachedFlag>) FlagRegistry.flags) {
                if (EditState.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                // A missing supplier or one that throws IllegalStateException stores null, so that
                // flag's later main-thread reads fall back to its default.
                Object value = null;
                try {
                    FlagSupplier entrySupplier = cachedFlag.supplier;
                    if (entrySupplier != null) {
                        value = entrySupplier.supply();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (GLOBAL_LOCK) {
                    cachedFlag.cachedValue = value;
                }
            }
        } catch (SecurityException ignored) {
        }
        FlagSupplier flagSupplier = this.supplier;
        if (flagSupplier == null) {
            return this.defaultValue;
        }
        try {
            return flagSupplier.supply();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }
}
