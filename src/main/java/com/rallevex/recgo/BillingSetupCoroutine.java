package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend block with two arguments, matching the arity passed to super.
 */
public final class BillingSetupCoroutine extends SuspendBlock implements BinaryCallback {
    public final AppState appState;

    public BillingSetupCoroutine(AppState appState, Resumable continuation) {
        super(2, continuation);
        this.appState = appState;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new BillingSetupCoroutine(this.appState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it at once; since invokeSuspend always
        // throws, nothing is returned normally.
        BillingSetupCoroutine billingSetupCoroutine = (BillingSetupCoroutine) create(obj, (Resumable) obj2);
        Unit unit = Unit.INSTANCE;
        billingSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any other work.
        kotlin.ResultKt.throwOnFailure(obj);
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // Always fails: the billing client property is reported as not initialized.
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        // Reached only if the call above returns, and then throws NullPointerException.
        throw null;
    }
}
