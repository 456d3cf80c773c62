package com.rallevex.recgo;

/**
 * Coroutine body that stops the owning session's projection.
 */
public final class CleanupCoroutine extends SuspendLambda implements Function2 {
    public final RecordingSession owner;

    public CleanupCoroutine(RecordingSession recordingSession, Continuation2 continuation) {
        super(2, continuation);
        this.owner = recordingSession;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CleanupCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CleanupCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing before this line suspends, so the stop runs within the first invokeSuspend call.
        RecordingSession.stopProjection(this.owner);
        return Unit.INSTANCE;
    }
}
