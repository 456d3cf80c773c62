/*
 * Keeps the suspended state of TaskRunner.execute. On each resumption it records the result, flags
 * the state as resuming and calls execute again with itself.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine3 extends ContinuationImpl {
    public TaskRunner runner;
    public Object result;
    public int state;
    public final TaskRunner owner;

    public SuspendStateMachine3(TaskRunner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks a resumption, and the lower bits keep the saved resume point.
        this.state |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
