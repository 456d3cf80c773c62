package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

import java.util.concurrent.CancellationException;

/**
 * job is transient, so it is not serialized. A null job stands for NonCancellable in equals, hashCode
 * and toString.
 */
public final class JobCancelledException extends CancellationException {
    public final transient Job job;

    public JobCancelledException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No stack trace is captured, which keeps creation cheap. getStackTrace returns an empty
        // array.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JobCancelledException)) {
            return false;
        }
        JobCancelledException other = (JobCancelledException) obj;
        // Equal only when message, effective job and cause are all equal. A null job equals
        // NonCancellable.
        if (Intrinsics.areEqual(other.getMessage(), getMessage())) {
            // A missing job compares as the fallback job
            Object otherJob = other.job == null ? NonCancellable.INSTANCE : other.job;
            Object ownJob = this.job == null ? NonCancellable.INSTANCE : this.job;
            if (Intrinsics.areEqual(otherJob, ownJob)) {
                return Intrinsics.areEqual(other.getCause(), getCause());
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // Throws when the message is null, although equals accepts null messages.
        Intrinsics.checkNotNull(message);
        Object job = this.job == null ? NonCancellable.INSTANCE : this.job;
        // Computes (message * 31 + job) * 31 + cause, with a null cause counting as 0.
        int hashCode = ((message.hashCode() * 31) + (job != null ? job.hashCode() : 0)) * 31;
        Throwable throwable = getCause();
        return hashCode + (throwable != null ? throwable.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + (this.job == null ? NonCancellable.INSTANCE : this.job);
    }
}
