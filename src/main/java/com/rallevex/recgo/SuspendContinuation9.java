/*
 * Continuation that FlowUtils.execute receives, holding result, label, spilled locals and
 * counters. Resuming stores the result, ORs the sign bit into resultState (1 becomes 0x80000001)
 * and calls FlowUtils.execute again with this object.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation9 extends ContinuationImpl {
    public Object result;
    public int label;

    public Object spilledLocals[];
    public int index;
    public int resultState;


    public SuspendContinuation9(Continuation continuation) {
        super(continuation);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return FlowUtils.execute(null, this);
    }

}
