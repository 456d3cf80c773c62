/*
 * Runs AdConfigInitializer.initialize with the app, the new-user flag and the finish callback as
 * one suspending step. label tracks progress: case 0 starts the call and returns
 * COROUTINE_SUSPENDED if the call suspends, and case 1 handles the resume. This class only hands
 * the callback over and never calls it, so when it runs depends on the initializer.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The startup coroutine: initialises the ad services for the app and then runs the finish callback.
 */
public final class StartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run and 1 once initialize has been called.
     */
    public int label;
    public final App app;
    public final boolean isNewUser;
    public final Provider3 onInitFinished;

    public StartupCoroutine(App app, boolean isNewUser, Provider3 onInitFinished, Continuation completion) {
        super(2, completion);
        this.app = app;
        this.isNewUser = isNewUser;
        this.onInitFinished = onInitFinished;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // label is set to 1 before the call so a later resume enters case 1. Any result
                // other than COROUTINE_SUSPENDED means initialize finished without suspending, and
                // the body falls through to return Unit.
                if (AdConfigInitializer.INSTANCE.initialize(app, isNewUser, onInitFinished, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure inside initialize arrives here as a failed result and is rethrown to
                // the launching scope.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartupCoroutine(app, isNewUser, onInitFinished, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartupCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
