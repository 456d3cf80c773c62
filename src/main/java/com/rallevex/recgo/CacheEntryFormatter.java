/*
 * Turns a stored RecordEntity into a MenuItem2 for display, reusing the entry already in the
 * shared cache list when nothing shown has changed. Otherwise it builds a new item with a
 * formatted creation date and swaps it into the list. It runs as a Kotlin suspend lambda: create
 * copies the captured cache and date format into a fresh instance holding the entity, and invoke
 * then runs the body at once. The body changes the cache's items list, so every caller shares that
 * list.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class CacheEntryFormatter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The RecordEntity to convert; create sets it before invokeSuspend reads it.
     */
    public Object request;
    public final MediaItemCache cacheMediaItemLiveData;
    public final SimpleDateFormat noAnimDrawer;

    public CacheEntryFormatter(MediaItemCache mediaItemCache, SimpleDateFormat simpleDateFormat, Continuation continuation) {
        super(2, continuation);
        this.cacheMediaItemLiveData = mediaItemCache;
        this.noAnimDrawer = simpleDateFormat;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        CacheEntryFormatter cacheEntryFormatter = new CacheEntryFormatter(this.cacheMediaItemLiveData, this.noAnimDrawer, continuation2);
        cacheEntryFormatter.request = obj;
        return cacheEntryFormatter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never returns the suspended marker, so the value returned here is the MenuItem2
        // itself.
        return ((CacheEntryFormatter) create((RecordEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList = this.cacheMediaItemLiveData.items;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the resume value carries one, as the coroutine contract
        // requires.
        ResultKt.throwOnFailure(obj);
        RecordEntity recordEntity = (RecordEntity) this.request;
        // An entity whose path is the marker "ad_path" gets a placeholder item with id -1 and
        // never touches the cache.
        if (Intrinsics.areEqual(recordEntity.path, "ad_path")) {
            String str = recordEntity.path;
            return new MenuItem2(-1, str, "", 0, 0, "", 0L, 0L, 0, false, false, 0L, 12288);
        }
        // Look for a cached item with the same id and path
        int size = arrayList.size();
        int i = 0;
        Object found;
        MenuItem2 candidate;
        // Linear scan that stops at the first item matching both id and path; when the list runs
        // out, including an empty list, found is null.
        do {
            if (i >= size) {
                found = null;
                break;
            }
            found = arrayList.get(i);
            i++;
            candidate = (MenuItem2) found;
        } while (recordEntity.id != candidate.id || !Intrinsics.areEqual(recordEntity.path, candidate.path));
        MenuItem2 cached = (MenuItem2) found;
        // Reuses the cached item only when title, audio flag, favorite flag and modified time all
        // match; any single difference forces a rebuild.
        if (cached != null && Intrinsics.areEqual(cached.title, recordEntity.title) && cached.hasAudio == recordEntity.hasAudio && cached.favorite == recordEntity.favorite && cached.lastModified == recordEntity.lastModified) {
            return cached;
        }
        MenuItem2 menuItem2 = new MenuItem2(recordEntity.id, recordEntity.path, recordEntity.title, recordEntity.width, recordEntity.height, this.noAnimDrawer.format(new Date(recordEntity.createdAt)), recordEntity.durationMs, recordEntity.fileSize, recordEntity.video_rotat, recordEntity.hasAudio, recordEntity.favorite, recordEntity.lastModified, 28672);
        // The old entry is dropped and the new one appended, so an updated item moves to the end
        // of the list.
        AppContainer.asMutableList(arrayList).remove(cached);
        arrayList.add(menuItem2);
        return menuItem2;
    }
}
