/*
 * Finds and starts data fetches from a helper's list of load entries and routes fetched data
 * either into the disk cache or straight to the callback. startNext is called repeatedly: it first
 * writes any pending dataToCache, then lets a delegate CachedSourceGenerator try, and only then
 * advances through the remaining entries to start the next usable fetcher. Writing to cache either
 * installs a CachedSourceGenerator over the saved entry or, when the written file cannot be found,
 * hands the data to the callback directly. State shared across these calls is kept in volatile
 * fields.
 */
package com.rallevex.recgo;

import android.os.SystemClock;
import android.util.Log;

import java.util.Objects;

import java.io.IOException;
import java.util.Collections;

public final class SourceGenerator implements FetchGenerator, FileTaskListener {


    public final LoadHelper helper;
    public final FetchCallback callback;
    /**
     * Index of the next load entry to try; it only increases, so each entry is tried at most once
     * per generator.
     */
    public volatile int sourceIndex;
    public volatile CachedSourceGenerator dataFetcherGenerator;
    public volatile Object dataToCache;
    public volatile LoadEntry loadData;
    public volatile CacheEntryKey originalKey;

    public SourceGenerator(LoadHelper helper, FetchCallback cb) {
        this.helper = helper;
        this.callback = cb;
    }

    /**
     * Returns true when pending data was handed to the callback directly, when the delegate
     * started work, or when a new fetcher was started; returns false only after all entries are
     * exhausted without a start.
     */
    @Override
    public boolean startNext() {
        if (dataToCache != null) {
            Object data = dataToCache;
            dataToCache = null;
            try {
                // A false result means the data already went to the callback, so no other load is
                // started; an IOException is dropped and the method falls through to the steps
                // below.
                if (!cacheAndFetch(data)) return true;
            } catch (IOException e) {
                Log.isLoggable("SourceGenerator", Log.DEBUG);
            }
        }
        if (dataFetcherGenerator != null && dataFetcherGenerator.startNext()) return true;

        dataFetcherGenerator = null;
        loadData = null;
        boolean start = false;
        // Stops at the first qualifying entry. Example: with entries [A, B] where A qualifies on
        // neither test and B does, A is skipped, B starts, and sourceIndex ends at 2.
        while (!start && sourceIndex < helper.getLoadEntries().size()) {
            loadData = (LoadEntry) helper.getLoadEntries().get(sourceIndex++);
            // An entry qualifies if the cache strategy accepts its data source or the helper has a
            // load path for its data class; null entries are skipped.
            if (loadData != null && (helper.cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource()) || helper.getLoadPath(loadData.fetcher.getDataClass()) != null)) {
                start = true;
                LoadEntry toStart = this.loadData;
                // The entry is captured in toStart and passed to the fetch callback, so it refers
                // to the entry started even if loadData is later replaced.
                loadData.fetcher.startLoad(helper.priority, new ActionManager(20, this, toStart, false));
            }
        }
        return start;
    }

    @Override
    public void cancel() {
        // Reads the volatile field once so a concurrent reassignment cannot null it between the
        // check and the cancel.
        LoadEntry loadData = this.loadData;
        if (loadData != null) loadData.fetcher.cancel();
    }

    @Override
    public void onSuccess(BaseFactory sourceKey, Object data, BitmapRequest fetcher, int i, BaseFactory attemptedKey) {
        this.callback.onFetchReady(sourceKey, data, fetcher, this.loadData.fetcher.getDataSource(), sourceKey);
    }

    @Override
    public void onError(BaseFactory sourceKey, Exception e, BitmapRequest fetcher, int i) {
        callback.onFetchFailed(sourceKey, e, fetcher, this.loadData.fetcher.getDataSource());
    }

    /**
     * Saves the rewound data under a key built from the source key and signature, then checks for
     * the written file. If present, it records the key in originalKey, installs a
     * CachedSourceGenerator over that single source key and returns true; if absent, it gives the
     * data to the callback and returns false. The fetcher is cleaned up in every case except the
     * direct hand-off, including when an exception escapes.
     */
    public final boolean cacheAndFetch(Object dataToCache) throws IOException {
        boolean isCacheable = false;
        int timeBase = TimeConstants.ZERO;
        SystemClock.elapsedRealtimeNanos();
        try {
            RewindableData rewinder = helper.context.getRegistry().getRewinder(dataToCache);
            Object rewind = rewinder.rewindAndGet();
            DataEncoder encoder = helper.getSourceEncoder(rewind);
            SwitchTask writer = new SwitchTask(7, encoder, rewind, helper.options);
            CacheEntryKey key = new CacheEntryKey(loadData.sourceKey, helper.signature);
            FileStore cache = helper.cacheProvider.getCache();
            cache.save(key, writer);
            if (Log.isLoggable("SourceGenerator", Log.VERBOSE)) {
                key.toString();
                dataToCache.toString();
                encoder.toString();
                SystemClock.elapsedRealtimeNanos();
            }
            if (cache.getFile(key) == null) {
                if (Log.isLoggable("SourceGenerator", Log.DEBUG)) {
                    Objects.toString(originalKey);
                    dataToCache.toString();
                }
                isCacheable = true;
                // The data is rewound again because encoding consumed it, so the callback receives
                // it from the start.
                callback.onFetchReady(loadData.sourceKey, rewinder.rewindAndGet(), loadData.fetcher, loadData.fetcher.getDataSource(), loadData.sourceKey);
                return false;
            }
            originalKey = key;
            dataFetcherGenerator = new CachedSourceGenerator(Collections.singletonList(loadData.sourceKey), helper, this);
            return true;
        } finally {
            // isCacheable is set only on the direct hand-off path, which still needs the fetcher's
            // data, so only that path skips cleanup.
            if (!isCacheable) loadData.fetcher.cleanup();
        }
    }
}
