/*
 * Continuation object for the suspend function SessionSampler.isSamplingAllowed. It stores the
 * resumed value in result and sets the sign bit of label. It then re-enters isSamplingAllowed with
 * itself so the function continues.
 */
package com.rallevex.recgo;

public final class GYContinuation extends ContinuationBase {
    public SessionSampler owner;
    public Object result;
    public int label;
    public final SessionSampler updateType;

    public GYContinuation(SessionSampler sampler, ContinuationBase completion) {
        super(completion);
        this.updateType = sampler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionSampler.isSamplingAllowed(this.updateType, this);
    }
}
