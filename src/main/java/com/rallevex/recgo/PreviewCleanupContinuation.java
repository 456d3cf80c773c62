/*
 * Coroutine body that tears down shared thumbnail-loading state and releases the preview
 * activity's player. invoke builds a fresh instance bound to the same activity and runs
 * invokeSuspend with Unit. That call stops the disk cache thread, stops and clears every worker,
 * empties pending tasks and the memory cache, and releases the player if one exists.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.rallevex.player.ui.PreviewActivity;

import java.util.ArrayList;

public final class PreviewCleanupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
        PreviewCleanupContinuation lambda = (PreviewCleanupContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any cleanup runs.
        ResultKt.throwOnFailure(obj);
        ArrayList workers = ThumbnailLoader.workers;

        ThumbnailSaveThread diskCache = ThumbnailLoader.diskCache;
        // Skipped when no disk cache thread was created; otherwise it is interrupted and then told
        // to quit.
        if (diskCache != null) {
            diskCache.interrupt();
            diskCache.quit();
        }

        // Each worker is flagged stopped before its resources are released and it is interrupted;
        // the list is cleared only after all are handled.
        int size = workers.size();
        int i = 0;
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
        // Checks the player field directly so no player is created or fetched when none exists.
        if (activity.player != null) {
            MediaPlayer2 plr = activity.getPlayer();
            plr.release();
        }
        return Unit.INSTANCE;
    }
}
