package com.rallevex.recgo;

import java.util.Arrays;

public final class CompositeKey {
    public final ActionManager first;
    public final int hash;
    public final PageType second;
    public final String name;

    public CompositeKey(ActionManager cool, PageType cool2, String string) {
        this.first = cool;
        this.second = cool2;
        this.name = string;
        // The hash is computed once. equals compares the same three fields and tolerates nulls, so
        // equal keys share a hash as long as the referenced objects' own hashes do not change.
        this.hash = Arrays.hashCode(new Object[]{cool, cool2, string});
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (object instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey)object;
            if (EqualityHelper.equalsNullable(this.first, compositeKey.first) && EqualityHelper.equalsNullable(this.second, compositeKey.second) && EqualityHelper.equalsNullable(this.name, compositeKey.name))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
