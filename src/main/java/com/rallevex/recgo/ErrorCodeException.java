/*
 * Unchecked exception that carries an integer code. The message-and-cause constructor leaves code
 * at 0, and the code constructor rejects a null message.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCodeException extends RuntimeException {
    public int code;

    public ErrorCodeException(int i, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = i;
    }

    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
