/*
 * Coroutine body that applies one download progress update to a music item for a
 * MusicCacheChecker. It stores the progress, clears the item's download state once progress passes
 * 1.0, and reports through the callback. create copies the captured values into a fresh instance
 * for each run, and invoke creates one and runs it at once, with no suspension.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.ui.panel.music.Music;
import com.rallevex.player.ui.panel.music.MusicType;

public final class MusicDownloadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MusicCacheChecker cache;
    public final Function2 callback;
    public final Music music;
    public final float progress;
    public final MusicType type;

    public MusicDownloadAction(Music music, float f, MusicCacheChecker musicCacheChecker, MusicType musicType, Function2 resultCallback, Continuation continuation) {
        super(2, continuation);
        this.music = music;
        this.progress = f;
        this.cache = musicCacheChecker;
        this.type = musicType;
        this.callback = resultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MusicDownloadAction(this.music, this.progress, this.cache, this.type, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MusicDownloadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.music.setDownloagProgress(this.progress);
        boolean z = false;
        // Only a value strictly above 1.0 counts as finished, so exactly 1.0 leaves the item
        // marked as downloading. The cache key joins the type id and the music name with a slash:
        // id 3 and name Rain give 3/Rain.
        if (this.progress > 1.0f) {
            this.cache.downloadingMusic.remove(this.type.getId() + '/' + this.music.getName());
            this.music.setShouldDownload(false);
            this.music.setDownloagProgress(0.0f);
        }
        Boolean boolValueOf = Boolean.TRUE;
        if (Intrinsics.areEqual(this.cache.selectedMusic, this.music) && this.progress > 1.0f) {
            z = true;
        }
        // The first argument is always true. The second is true only when this item is the
        // selected music and has just finished: progress 1.01 on the selected item gives (true,
        // true), while 0.5 gives (true, false).
        this.callback.invoke(boolValueOf, Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}
