/*
 * Shows the export-cancelled toast and then completes with Unit. The coroutine machinery calls
 * create to bind a fresh copy to a continuation, and invoke then runs that copy's invokeSuspend
 * with Unit as the starting result. There is no suspension point, so the body finishes in one
 * step.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs on the main dispatcher after an export was cancelled and tells the user so.
 */
public final class LoadCancelledTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportDialogFragment fragment;

    public LoadCancelledTask(ExportDialogFragment fragment, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadCancelledTask(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadCancelledTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so no toast is shown in that case.
        ResultKt.throwOnFailure(result);
        ToastHelper.show(R.string.export_cancelled);
        return kotlin.Unit.INSTANCE;
    }
}
