/*
 * LruCache holding at most twenty entries whose override fills a string key from the backing
 * ConfigStore. It first asks the store to apply or load that key's config. It then copies the
 * store's own cache under that cache's lock and returns the CachedConfig found for the key.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import androidx.collection.LruCache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigCache extends LruCache {
    public final ConfigStore store;

    public ConfigCache(ConfigStore configStore) {
        super(20);
        this.store = configStore;
    }

    @Override // androidx.collection.LruCache
    public final Object À(Object key) {
        String str = (String) key;
        ConfigStore configStore = this.store;
        DensityUtils.checkNotEmpty(str);
        configStore.checkState();
        DensityUtils.checkNotEmpty(str);
        Object result = null;
        // The result stays null for an empty key, for a key with no ConfigEntry, or for one whose
        // entry count is zero.
        if (!TextUtils.isEmpty(str)) {
            ConfigEntry configEntry = (ConfigEntry) configStore.configs.get(str);
            if (configEntry != null && configEntry.getEntryCount() != 0) {
                if (configStore.configs.containsKey(str) && configStore.configs.get(str) != null) {
                    // This runs before the snapshot below, so whatever the store's cache holds
                    // after applying or loading is what gets returned.
                    configStore.applyConfig(str, (ConfigEntry) configStore.configs.get(str));
                } else {
                    configStore.loadConfig(str);
                }
                LruCache lruCache = configStore.configCache;
                // Copy the cache entries while holding the cache's lock.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                synchronized (lruCache.Â) {
                    Set entrySet = lruCache.Á.À.entrySet();
                    Intrinsics.checkNotNullExpressionValue(entrySet, "map.entries");
                    Iterator it = entrySet.iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                // The lookup uses the private copy, so later changes to the cache cannot alter
                // this result. It gives null if the key is absent.
                result = (CachedConfig) linkedHashMap.get(str);
            }
        }
        return result;
    }
}
