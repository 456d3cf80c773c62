/*
 * Immutable pair of an int code and a boolean, compared by value.
 */
package com.rallevex.recgo;

public final class FlaggedValue {
    public final int code;
    public final boolean enabled;

    public FlaggedValue(final int code, final boolean enabled) {
        super();
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return object != null && FlaggedValue.class == object.getClass()
                    && ((FlaggedValue) object).code == this.code
                    && ((FlaggedValue) object).enabled == this.enabled;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: code 4 with enabled gives 4*31+1 = 125, and with disabled gives
        // 124.
        return this.code * 31 + (this.enabled ? 1 : 0);
    }
}
