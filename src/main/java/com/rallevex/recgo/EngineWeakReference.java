/*
 * A weak reference to a ResourceRecord that is enqueued on the given queue once the record is
 * collected. It keeps the cache key and the cacheable flag so they stay usable after the record is
 * gone.
 */
package com.rallevex.recgo;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class EngineWeakReference extends WeakReference {

    public final CacheKey key;

    public DecodedResource resource;

    public final boolean cacheable;

    public EngineWeakReference(CacheKey cacheKey, ResourceRecord resourceRecord, ReferenceQueue referenceQueue) {
        super(resourceRecord, referenceQueue);
        AppHelpers.requireNonNullWithMessage(cacheKey, "Argument must not be null");
        this.key = cacheKey;
        // Copied now, while the referent is still reachable, because get() may return null later.
        this.cacheable = resourceRecord.cacheable;
        this.resource = null;
    }
}
