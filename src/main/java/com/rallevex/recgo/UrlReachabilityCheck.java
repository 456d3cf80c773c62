/*
 * Coroutine body that sends its request once with a new OkHttpClient and returns Boolean true for
 * a 2xx response and false for any other status or any exception. The call blocks the thread the
 * coroutine runs on until the response arrives or fails.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UrlReachabilityCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Request request;

    public UrlReachabilityCheck(Request request, Continuation completion) {
        super(2, completion);
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UrlReachabilityCheck(this.request, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UrlReachabilityCheck job = (UrlReachabilityCheck) create((CoroutineScope) p1, (Continuation) p2);
        // Runs the body at once and hands its Boolean result back to the caller.
        return job.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons flag = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean successful;
        try {
            Call call = new OkHttpClient().newCall(this.request);
            // try-with-resources closes the response, releasing its connection, whether or not
            // reading the status succeeds.
            try (Response response = call.execute()) {
                successful = response.isSuccessful();
            }
        } catch (Exception e) {
            e.getMessage();
            successful = false;
        }
        return successful;
    }
}
