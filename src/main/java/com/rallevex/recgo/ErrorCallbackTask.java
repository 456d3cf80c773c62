/*
 * Completion handler that, when a child finishes, passes completion on to the next child of the
 * job, or completes the job when there is no child left to await.
 */
package com.rallevex.recgo;

public final class ErrorCallbackTask extends CompletionHandlerBase {

    public final JobScope job;

    public final CompletedFailure state;

    public final ChildHandle child;

    public final Object proposedUpdate;

    public ErrorCallbackTask(JobScope jobScope, CompletedFailure completedFailure, ChildHandle childHandle, Object obj) {
        this.job = jobScope;
        this.state = completedFailure;
        this.child = childHandle;
        this.proposedUpdate = obj;
    }

    @Override
    public final boolean handlesCancelling() {
        return false;
    }

    @Override
    public final void handle(Throwable th) {
        ChildHandle nextChild = JobScope.nextChildHandle(this.child);
        if (nextChild == null || !this.job.awaitChild(this.state, nextChild, this.proposedUpdate)) {
            // After the state's list is closed with IntHolder(2), the next child is looked up
            // again, so a child found only at that point is still awaited before the job is
            // finished.
            this.state.list.close(new IntHolder(2), 2);
            ChildHandle nextChild2 = JobScope.nextChildHandle(this.child);
            if (nextChild2 == null || !this.job.awaitChild(this.state, nextChild2, this.proposedUpdate)) {
                this.job.complete(this.job.finishState(this.state, this.proposedUpdate));
            }
        }
    }
}
