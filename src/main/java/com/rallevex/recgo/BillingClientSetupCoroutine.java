package com.rallevex.recgo;

/**
 * Coroutine body that sets up billing for the given application.
 */
public final class BillingClientSetupCoroutine extends SuspendLambda implements Function2 {
    public final Application $application;

    public BillingClientSetupCoroutine(Application application, Continuation2 continuation2) {
        super(2, continuation2);
        this.$application = application;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new BillingClientSetupCoroutine(this.$application, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation2) {
        // The coroutine runs straight to the end and returns Unit; it does not suspend.
        BillingClientSetupCoroutine coroutine = (BillingClientSetupCoroutine) create((CoroutineScope) scope, (Continuation2) continuation2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // An exception from an earlier failed step is thrown again here before any other work.
        ResultKt.throwOnFailure(obj);
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // billingClient is never set at this point, so this always fails
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        throw null;
    }
}
