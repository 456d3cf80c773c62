/*
 * Immutable holder for an int code, an arbitrary payload and a HandlerRunnablePair.
 */
package com.rallevex.recgo;

public final class TaggedValue2 {
    public final int code;
    public final Object payload;
    public final HandlerRunnablePair source;

    public TaggedValue2(int code, Object payload, HandlerRunnablePair source) {
        this.code = code;
        this.payload = payload;
        this.source = source;
    }
}
