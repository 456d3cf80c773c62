/*
 * Coroutine body that, when run, initialises the shared billing helper for the application it was
 * built with and completes with Unit. create copies the lambda around a new completion, and invoke
 * runs that copy's invokeSuspend at once, so each start works on its own instance.
 */
package com.rallevex.recgo;

import android.app.Application;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class BillingClientSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application $application;

    public BillingClientSetupCoroutine(Application application, Continuation continuation2) {
        super(2, continuation2);
        this.$application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BillingClientSetupCoroutine(this.$application, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation2) {
        // A fresh copy per call keeps the captured application but ties the run to the caller's
        // continuation.
        BillingClientSetupCoroutine coroutine = (BillingClientSetupCoroutine) create((CoroutineScope) scope, (Continuation) continuation2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure is rethrown here, before the billing helper is touched.
        ResultKt.throwOnFailure(obj);
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // Builds the billing client for the application and connects it.
        BillingHelper.init(this.$application);
        return Unit.INSTANCE;
    }
}
