/*
 * Runs as a Kotlin suspend lambda that, when started, sets the target's downloadProgress to zero
 * and then calls the callback with two false values, finishing without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PlaybackResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemState target;
    public final Function2 callback;

    public PlaybackResetCoroutine(ItemState itemState, Function2 function2, Continuation continuation) {
        super(2, continuation);
        this.target = itemState;
        this.callback = function2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance sharing target and callback but bound to the new continuation,
        // so each launch gets its own coroutine state.
        return new PlaybackResetCoroutine(this.target, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously and returns Unit, not the suspended marker.
        PlaybackResetCoroutine playbackResetCoroutine = (PlaybackResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playbackResetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is changed.
        ResultKt.throwOnFailure(obj);
        this.target.downloadProgress = 0.0f;
        this.callback.invoke(Boolean.FALSE, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
