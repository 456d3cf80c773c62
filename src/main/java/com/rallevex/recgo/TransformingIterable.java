/*
 * Pairs a source sequence with a Kotlin lambda and hands this object to one of two iterator
 * classes: one for selector 0 and another for any other value.
 */
package com.rallevex.recgo;

import java.util.Iterator;

public final class TransformingIterable implements ItemSource {
    public final int classId;
    public final ItemSource sequence;
    public final kotlin.jvm.internal.Lambda transformer;

    public TransformingIterable(final ItemSource argument, final ValueCallback3 factory,
                                final int classId) {
        this.classId = classId;
        // Both branches store the same fields, so the selector only matters in iterator. factory
        // must be a Kotlin Lambda instance, or the cast throws ClassCastException.
        switch (classId) {
            case 1:
                this.sequence = argument;
                this.transformer = (kotlin.jvm.internal.Lambda) factory;
                break;
            default:
                this.sequence = argument;
                this.transformer = (kotlin.jvm.internal.Lambda) factory;
                break;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (classId) {
            case 0:
                return new FilterIterator(this);
            default:
                return new MappedIterator(this);
        }
    }
}
