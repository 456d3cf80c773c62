/*
 * Returns the exception held by a kotlin.Result failure value, or null for a success or any other
 * object.
 */
package com.rallevex.recgo;

import java.io.Serializable;

public abstract class ResultKt2 implements Serializable {
    public static final Throwable exceptionOrNull(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }
}
