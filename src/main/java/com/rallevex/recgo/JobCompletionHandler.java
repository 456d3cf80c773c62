/*
 * Job completion node with two behaviours chosen by kind: kind 0 forwards the completion throwable
 * to a ValueCallback3, and any other kind resumes an awaiting continuation with the job's final
 * state.
 */
package com.rallevex.recgo;

public final class JobCompletionHandler extends CompletionNode {
    public final int kind;
    public final Object target;

    public JobCompletionHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean shouldHandle() {
        // Returns false for every kind.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void invoke2(final Throwable t) {
        switch (this.kind) {
            case 0:
                ((ValueCallback3) this.target).invoke(t);
                break;
            default:
                final ResumableContinuation continuation = (AwaitContinuationState) this.target;
                final JobScope jobScope = this.getJobScope();
                // The throwable argument is not used here; the outcome is read from the job's
                // state, where a FailureHolder becomes a failed result and anything else becomes
                // the success value.
                final Object value = JobScope.states.get(jobScope);
                if (value instanceof FailureHolder) {
                    continuation.resumeWith(ResultSupport.createFailure(((FailureHolder) value).cause));
                }
                else {
                    continuation.resumeWith(ResultSupport.success(value));
                }
                break;
        }
    }
}
