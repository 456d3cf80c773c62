/*
 * Coroutine body that resets a music item's download progress to zero and then calls the given
 * callback with false for both arguments. It never suspends, so invoke runs it to the end and
 * returns Unit. create copies the same item and callback into a new instance.
 */
package com.rallevex.recgo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.player.ui.panel.music.Music;

public final class ResetDownloadProgress extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Music music;
    public final Function2 callback;

    public ResetDownloadProgress(Music music, Function2 callback, Continuation continuation) {
        super(2, continuation);
        this.music = music;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetDownloadProgress(this.music, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetDownloadProgress coroutine = (ResetDownloadProgress) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.music.setDownloagProgress(0.0f);
        Function2 callback = this.callback;
        Boolean done = Boolean.FALSE;
        // The reset comes first, so the callback already sees a progress of zero.
        callback.invoke(done, done);
        return Unit.INSTANCE;
    }
}
