/*
 * Suspend lambda that applies one download-progress update for a sticker and reports it through a
 * two-argument callback; invoke builds a copy through create and runs the body at once. With
 * withoutState false, it writes the progress into the shared ItemState. A value above 1.0 counts
 * as finished: it removes the pending job keyed by pair.second, clears shouldDownload and resets
 * the progress to 0, and then the callback runs. With withoutState true, only a finished download
 * matters: it removes the job and reports (TRUE, TRUE). Any other progress changes nothing.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StickerDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerFileManager manager;
    public final Function2 callback;
    public final Pair2 pair;
    public final boolean withoutState;
    public final float progress;
    public final ItemState state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StickerDownloadCoroutine stickerDownloadCoroutine = (StickerDownloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stickerDownloadCoroutine.invokeSuspend(unit);
        return unit;
    }

    public StickerDownloadCoroutine(boolean withoutState, float progress, StickerFileManager manager, Pair2 pair, Function2 callback, ItemState state, Continuation continuation) {
        super(2, continuation);
        this.withoutState = withoutState;
        this.progress = progress;
        this.manager = manager;
        this.pair = pair;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function2 function2 = this.callback;
        ItemState itemState = this.state;
        return new StickerDownloadCoroutine(this.withoutState, this.progress, this.manager, this.pair, function2, itemState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // pair.second is the key of this item's job in the manager's pendingJobs map, which the
        // manager shares with every such coroutine.
        Object key = this.pair.second;
        StickerFileManager stickerFileManager = this.manager;
        HashMap pendingJobs = stickerFileManager.pendingJobs;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (!this.withoutState) {
            ItemState itemState = this.state;
            itemState.downloadProgress = this.progress;
            // Only values strictly above 1.0 finish: 1.0 is stored as ordinary progress, while
            // 1.01 removes the job and resets the state.
            if (this.progress > 1.0f) {
                pendingJobs.remove(key);
                itemState.shouldDownload = false;
                itemState.downloadProgress = 0.0f;
            }
            // The second argument uses this.progress, not the already reset itemState field. A
            // finished update for the manager's current sticker therefore reports (TRUE, TRUE),
            // and every other update reports (TRUE, FALSE).
            this.callback.invoke(Boolean.TRUE, Boolean.valueOf(Intrinsics.areEqual(stickerFileManager.currentSticker, itemState) && this.progress > 1.0f));
        } else if (this.progress > 1.0f) {
            pendingJobs.remove(key);
            Boolean done = Boolean.TRUE;
            this.callback.invoke(done, done);
        }
        return Unit.INSTANCE;
    }
}
