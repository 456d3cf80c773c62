/*
 * Play Services Task continuation that copies a finished task's outcome into a
 * TaskCompletionSource: its result on success, its exception on failure. A task that is
 * unsuccessful with no exception, such as a cancelled one, leaves the source untouched. then
 * always returns null.
 */
package com.rallevex.recgo;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultForwarder implements Continuation {
    public final int variant;
    public final TaskCompletionSource source;

    public TaskResultForwarder(TaskCompletionSource source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.variant) {
            // Variants 0 and 1 use the try setters, which change nothing and return false if the
            // source is already complete.
            case 0: {
                boolean successful = task.isSuccessful();
                if (successful) {
                    this.source.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    this.source.trySetException(task.getException());
                }
                return null;
            }
            case 1: {
                boolean successful = task.isSuccessful();
                if (successful) {
                    this.source.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    this.source.trySetException(task.getException());
                }
                return null;
            }
            // Any other variant uses setResult or setException, which throw IllegalStateException
            // if the source was already completed elsewhere.
            default: {
                boolean successful = task.isSuccessful();
                if (successful) {
                    this.source.setResult(task.getResult());
                } else if (task.getException() != null) {
                    this.source.setException(task.getException());
                }
                return null;
            }
        }
    }
}
