/*
 * Map key combining an Api, its options and a name. Equality compares all three with null-tolerant
 * equals, and the hash is computed once in the constructor and reused.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.api.Api;
import java.util.Arrays;

public final class CompositeKey {
    public final Api first;
    public final int hash;
    public final Api.ApiOptions second;
    public final String name;

    public CompositeKey(Api cool, Api.ApiOptions cool2, String string) {
        this.first = cool;
        this.second = cool2;
        this.name = string;
        // Can be cached because all three fields are final. Arrays.hashCode accepts null elements,
        // so any part may be null.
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
            // Two keys match only when the Api, the options and the name are all equal, with two
            // nulls counted as equal.
            if (com.google.android.gms.common.internal.Objects.equal(this.first, compositeKey.first) && com.google.android.gms.common.internal.Objects.equal(this.second, compositeKey.second) && com.google.android.gms.common.internal.Objects.equal(this.name, compositeKey.name))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
