/*
 * Returns a value chosen by kind. Kind 0 gives the AtomicBoolean's current value, boxed. Any other
 * kind gives field ã of a uc2 source. A source of the wrong type throws ClassCastException.
 */
package com.rallevex.recgo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ValueSupplier
    implements ValueProvider5 {
    public final int kind;

    public final Object source;

    public ValueSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0: {
                return ((AtomicBoolean)this.source).get();
            }
            default: {
                return ((com.google.android.exoplayer2.uc2)this.source).ã;
            }
        }
    }
}
