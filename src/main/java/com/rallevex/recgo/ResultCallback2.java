/*
 * Callback with a success method taking an Object and a failure method taking a Throwable.
 */
package com.rallevex.recgo;

public interface ResultCallback2 {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
