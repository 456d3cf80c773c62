/*
 * Continuation that stores the value it is resumed with in result, sets the top bit of state, and
 * re-enters owner.execute with itself.
 */
package com.rallevex.recgo;

public final class SuspendWrapperContinuation extends Ug {
    public SuspendingTask source;
    public Object result;
    public int state;
    public final SuspendingTask owner;
    public SuspendWrapperContinuation(SuspendingTask owner, Ug continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.state |= 0x80000000;
        return this.owner.execute(this);
    }
}
