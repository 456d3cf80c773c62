/*
 * Failed channel result that records why a channel closed; equality and hash code follow the
 * wrapped cause, which may be null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.ChannelResult;

public final class ClosedCause extends ChannelResult.Failed {
    public final Throwable cause;

    public ClosedCause(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClosedCause) && Intrinsics.areEqual(this.cause, ((ClosedCause) obj).cause);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        // A null cause hashes to 0, consistent with areEqual treating two null causes as equal.
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ")";
    }
}
