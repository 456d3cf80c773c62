/*
 * Continuation that resumes SuspendTransform.emit after a suspension, keeping the resumed result
 * and a state label.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendTransform transform;

    public TransformContinuation(SuspendTransform h, Continuation continuation) {
        super(continuation);
        this.transform = h;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry into emit, called with a null value and this
        // continuation, as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.transform.emit(null, this);
    }
}
