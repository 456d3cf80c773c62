/*
 * A named function whose result depends only on kind, never on its arguments. Kind 0 yields the
 * number 0.0, kinds 2 and 3 yield the function itself, and every other kind yields
 * CacheEntry.EMPTY.
 */
package com.rallevex.recgo;

import java.util.List;

public final class ValueFunction extends BaseFunction {
    public final int kind;

    public ValueFunction(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    @Override
    public final CacheEntry apply(MessengerHolder messengerHolder, List arguments) {
        switch (this.kind) {
            case 0:
                return new NumberValue(0.0d);
            case 1:
                return CacheEntry.EMPTY;
            case 2:
            case 3:
                return this;
            default:
                return CacheEntry.EMPTY;
        }
    }
}
