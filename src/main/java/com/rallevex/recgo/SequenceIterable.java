/*
 * Returns a different iterator type chosen by kind: MapIterator for 0, FilterIterator for 1,
 * ChunkedIterator for any other value. Each iterator is given this object, so it reads input and
 * transform from here.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SequenceIterable implements Sequence {
    public final int kind;
    public final Object input;
    public final Function2 transform;

    public SequenceIterable(Object input, ValueCallback3 transform, int kind) {
        this.kind = kind;
        this.input = input;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new MapIterator(this);
            case 1:
                return new FilterIterator(this);
            default:
                return new ChunkedIterator(this);
        }
    }

    /**
     * Fixes kind at 0 and rejects a null input with Kotlin's null-parameter check naming input;
     * the other constructor does no check.
     */
    public SequenceIterable(CharSequence charSequence, NextMatchFunction nextMatch) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(charSequence, "input");
        this.input = charSequence;
        this.transform = nextMatch;
    }
}
