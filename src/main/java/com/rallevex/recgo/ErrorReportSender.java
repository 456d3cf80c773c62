package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Coroutine body that posts an error report request (ErrorReporter); a failed post is dropped.
 */
public final class ErrorReportSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Request request;

    public ErrorReportSender(Request request, Continuation continuation) {
        super(2, continuation);
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorReportSender(this.request, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ErrorReportSender) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            new OkHttpClient().newCall(this.request).execute().close();
        } catch (Exception ignored) {
            // the report is best effort
        }
        return kotlin.Unit.INSTANCE;
    }
}
