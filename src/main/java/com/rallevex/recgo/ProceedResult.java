/*
 * A CacheEntry that wraps any state object. asString renders it with String.valueOf, so a null
 * state gives "null".
 */
package com.rallevex.recgo;

/** An interceptor result that carries a state (ResultCodes.toCode turns it into a code). */
public final class ProceedResult implements CacheEntry {
    public final Object state;

    public ProceedResult(Object state) {
        this.state = state;
    }

    @Override
    public String asString() {
        return String.valueOf(this.state);
    }
}
