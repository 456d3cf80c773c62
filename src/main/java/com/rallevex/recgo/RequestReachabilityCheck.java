/*
 * Coroutine body that executes an HTTP request and reports as a Boolean whether it succeeded. It
 * never suspends, so invokeSuspend returns the result directly, and the call blocks the thread it
 * runs on.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestReachabilityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Request $request;

    public RequestReachabilityCheck(Request request, Continuation continuation) {
        super(2, continuation);
        this.$request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestReachabilityCheck(this.$request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create before running it.
        return ((RequestReachabilityCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean successful;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // A new OkHttpClient is built for each call. Try-with-resources closes the response,
            // and isSuccessful is true for status codes 200 to 299.
            try (Response response = new OkHttpClient().newCall(this.$request).execute()) {
                successful = response.isSuccessful();
            }
        } catch (Exception e) {
            e.getMessage();
            successful = false;
        }
        return Boolean.valueOf(successful);
    }
}
