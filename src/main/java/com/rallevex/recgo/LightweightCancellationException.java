/*
 * A CancellationException that installs an empty stack trace instead of walking the stack, which
 * keeps it cheap to create and throw often.
 */
package com.rallevex.recgo;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public LightweightCancellationException(String str) {
        super(str);
    }
}
