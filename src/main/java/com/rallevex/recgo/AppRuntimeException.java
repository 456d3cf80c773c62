/*
 * Unchecked application exception whose four constructors pass the message and the cause, in any
 * combination, to RuntimeException.
 */
package com.rallevex.recgo;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
    }

    public AppRuntimeException(String str) {
        super(str);
    }

    public AppRuntimeException(String str, Throwable th) {
        super(str, th);
    }

    public AppRuntimeException(Throwable th) {
        super(th);
    }
}
