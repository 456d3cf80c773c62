/*
 * Continuation that saves the resume result, sets the sign bit of label, and re-enters
 * RecgoStore.runSuspendCatching with null arguments and itself; failure holds a Throwable.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    public Object result;
    public int label;
    public Throwable failure;

    public ResumeState(Continuation tg) {
        super(tg);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return RecgoStore.runSuspendCatching(null, null, null, this);
    }
}
