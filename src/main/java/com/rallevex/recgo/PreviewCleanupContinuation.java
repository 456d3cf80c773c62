package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import com.rallevex.player.ui.PreviewActivity;

import java.util.ArrayList;

/**
 * Coroutine body that stops thumbnail loading, clears its caches and releases the preview player.
 */
public final class PreviewCleanupContinuation extends L30 implements Iu {
    public final PreviewActivity activity;

    public PreviewCleanupContinuation(PreviewActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewCleanupContinuation(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it straight through. The body never suspends,
        // so unit is always returned.
        PreviewCleanupContinuation lambda = (PreviewCleanupContinuation) create((hh) obj, (Continuation) obj2);
        T70 unit = T70.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ih suspended = ih.COROUTINE_SUSPENDED;
        Pg0.throwOnFailure(obj);
        ArrayList workers = ThumbnailLoader.workers;

        ThumbnailSaveThread diskCache = ThumbnailLoader.diskCache;
        // The disk-cache thread may not exist yet.
        if (diskCache != null) {
            diskCache.interrupt();
            diskCache.quit();
        }

        int size = workers.size();
        int i = 0;
        // Each worker is flagged stopped, released, then interrupted. The list is cleared
        // afterwards so no stopped worker stays registered.
        while (i < size) {
            Object obj2 = workers.get(i);
            i++;
            VideoFrameLoader loader = (VideoFrameLoader) obj2;
            loader.stopped = true;
            loader.releaseResources();
            loader.interrupt();
        }
        workers.clear();

        ThumbnailLoader.pendingTasks.clear();

        ThumbnailLoader.memoryCache.evictAll();
        // Only a player that was set is released.
        if (activity.player != null) {
            PlayerController plr = activity.getPlayer();
            plr.release();
        }
        return T70.INSTANCE;
    }
}
