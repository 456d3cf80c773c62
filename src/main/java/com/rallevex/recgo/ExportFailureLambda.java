/*
 * Implements a two-argument suspend block. create binds a new instance to a continuation, invoke
 * creates one and runs it with Unit, and invokeSuspend shows the failure toast and completes.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs on the main dispatcher after an export failed and tells the user so.
 */
public final class ExportFailureLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportDialogFragment fragment;

    public ExportFailureLambda(ExportDialogFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExportFailureLambda(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body never suspends, so a single invokeSuspend runs it to completion and returns
        // Unit.
        return ((ExportFailureLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure, so the toast appears only on a normal
        // start.
        ResultKt.throwOnFailure(result);
        ToastHelper.show(R.string.export_failed);
        return kotlin.Unit.INSTANCE;
    }
}
