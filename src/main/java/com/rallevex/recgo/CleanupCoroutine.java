/*
 * Coroutine body that stops the owning RecordingSession's projection by calling
 * RecordingSession.stopProjection once, then completes with Unit without suspending. create builds
 * a fresh instance carrying the same owner for each continuation, and invoke chains create with
 * invokeSuspend, so the scope argument is not stored.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingSession owner;

    public CleanupCoroutine(RecordingSession recordingSession, Continuation continuation) {
        super(2, continuation);
        this.owner = recordingSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CleanupCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CleanupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so stopProjection is skipped on failure.
        ResultKt.throwOnFailure(obj);
        RecordingSession.stopProjection(this.owner);
        return Unit.INSTANCE;
    }
}
