/*
 * A value key that pairs a Context with an optional ValueProvider5. Equality, hashing and the text
 * form all cover both fields, so equal pairs act as one key in hash-based maps.
 */
package com.rallevex.recgo;

import android.content.Context;

public final class FlagsContextKey {

    public final Context context;
    public final ValueProvider5 hermeticFileOverrides;

    public FlagsContextKey(Context context, ValueProvider5 valueProvider5) {
        this.context = context;
        this.hermeticFileOverrides = valueProvider5;
    }

    @Override
    public final boolean equals(Object obj) {
        ValueProvider5 valueProvider5;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlagsContextKey)) {
            return false;
        }
        FlagsContextKey flagsContextKey = (FlagsContextKey) obj;
        // The context must be non-null here. The provider is compared null-safely, so two keys
        // with equal contexts and null providers are equal.
        return this.context.equals(flagsContextKey.context) && ((valueProvider5 = this.hermeticFileOverrides) == null ? flagsContextKey.hermeticFileOverrides == null : valueProvider5.equals(flagsContextKey.hermeticFileOverrides));
    }

    @Override
    public final int hashCode() {
        // The result is ((contextHash ^ 1000003) * 1000003) ^ providerHash, with int wraparound
        // and 0 for a null provider. Keys equal under equals therefore always hash alike.
        int iHashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        ValueProvider5 valueProvider5 = this.hermeticFileOverrides;
        return iHashCode ^ (valueProvider5 == null ? 0 : valueProvider5.hashCode());
    }

    @Override
    public final String toString() {
        Context context = this.context;
        ValueProvider5 valueProvider5 = this.hermeticFileOverrides;
        return InteropUtils.concatFive("FlagsContext{context=", String.valueOf(context), ", hermeticFileOverrides=", String.valueOf(valueProvider5), "}");
    }
}
