/*
 * A Kotlin Continuation that also offers a token-returning handle and a result hook.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

public interface ResultHandler extends Continuation {
    ResumeToken handle(Object p0, Function3 p1);

    void onResult(Object p0);
}
