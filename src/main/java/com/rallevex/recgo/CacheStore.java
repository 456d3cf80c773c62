/*
 * Interface for storing, checking and fetching cache entries by string key.
 */
package com.rallevex.recgo;

public interface CacheStore {
    void put(String s, CacheEntry entry);

    boolean contains(String filePath);

    CacheEntry get(String cacheKey);
}
