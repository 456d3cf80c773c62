package com.rallevex.recgo;

/** {@link ObjectArrayBuilder} that builds {@link ImmutableObjectList} instances. */
public final class StatementBuilder extends ObjectArrayBuilder {

    public StatementBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final ObjectArrayBuilder addItem(Object element) {
        super.add(element);
        return this;
    }

    /** Returns an {@link ImmutableObjectList} built from the contents of this builder. */
    public final ImmutableObjectList buildStatement() {
        // Set before the backing array is passed on.
        forceCopy = true;
        Object[] elements = contents;
        // Only the first size entries of contents belong to the result; the array may be longer.
        return GlobalState.fromArray(size, elements);
    }
}
