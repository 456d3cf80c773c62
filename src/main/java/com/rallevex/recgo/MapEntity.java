/*
 * A string-keyed property map that implements both the entry and the store interfaces, so it can
 * be stored as a value and can also hold values. The LinkedHashMap keeps insertion order; put with
 * null deletes a key, and get turns an absent key into UNDEFINED.
 */
package com.rallevex.recgo;

import java.util.LinkedHashMap;

/**
 * An object value of the script runtime: named properties in the order they were put.
 */
public final class MapEntity implements CacheEntry, CacheStore {
    public final LinkedHashMap<String, CacheEntry> properties = new LinkedHashMap<>();

    @Override
    public void put(String key, CacheEntry entry) {
        // A null entry removes the key, so contains reports false afterwards rather than true for
        // a null value.
        if (entry == null) {
            properties.remove(key);
        } else {
            properties.put(key, entry);
        }
    }

    @Override
    public boolean contains(String key) {
        return properties.containsKey(key);
    }

    @Override
    public CacheEntry get(String key) {
        CacheEntry entry = properties.get(key);
        // put never stores null, so a null here always means the key is absent.
        return entry == null ? CacheEntry.UNDEFINED : entry;
    }

    @Override
    public String asString() {
        // Every object yields the same fixed text whatever its properties; only toString shows the
        // contents.
        return "[object Object]";
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
