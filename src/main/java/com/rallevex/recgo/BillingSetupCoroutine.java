/*
 * Two-argument Kotlin suspend lambda that captures an AppState. invoke makes a fresh instance
 * through create and runs its body directly with Unit, ignoring any suspension marker. Because the
 * body cannot complete, invoke never returns normally.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppState appState;

    public BillingSetupCoroutine(AppState appState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appState = appState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Apart from the continuation both arguments are ignored, so every invocation starts from
        // a new instance holding the same AppState.
        return new BillingSetupCoroutine(this.appState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillingSetupCoroutine billingSetupCoroutine = (BillingSetupCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        billingSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception when the resumed value is a failed Result; a
        // normal value passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // Always fails: the billing client property is reported as not initialized.
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        throw null;
    }
}
