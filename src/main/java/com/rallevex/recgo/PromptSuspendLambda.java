package com.rallevex.recgo;

/**
 * Coroutine lambda that ignores its scope and calls the callback once with an empty string.
 */
public final class PromptSuspendLambda extends SuspendLambda implements Function2 {
    public final ValueCallback3 callback;

    public PromptSuspendLambda(ValueCallback3 valueCallback, Continuation2 continuation) {
        super(2, continuation);
        this.callback = valueCallback;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new PromptSuspendLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PromptSuspendLambda promptSuspendLambda = (PromptSuspendLambda) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly; it never suspends, so Unit is always returned.
        promptSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before the callback runs.
        ResultKt.throwOnFailure(obj);
        this.callback.invoke("");
        return Unit.INSTANCE;
    }
}
