/*
 * Shows the "no next" toast as a one-step coroutine body. invoke builds a fresh copy through
 * create, bound to the caller's continuation, and runs its invokeSuspend at once with Unit. The
 * body never suspends, so the call finishes in one pass and returns Unit.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

/**
 * Runs on the main thread when the video player finds no next recording to play (VideoPlayerCallback):
 * the user is told so and the current video stays.
 */
public final class MissingItemAltCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPlayerActivity activity;

    /**
     * Arity 2 matches Function2, which takes the scope and the continuation.
     */
    public MissingItemAltCoroutine(VideoPlayerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown here before any toast
        // appears.
        ResultKt.throwOnFailure(result);
        ToastHelper.show(R.string.video_player_no_next);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MissingItemAltCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MissingItemAltCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
