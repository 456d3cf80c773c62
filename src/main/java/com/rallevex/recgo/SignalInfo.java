/*
 * Immutable value type for a crash signal's name, code and address, with equals, hashCode and
 * toString over all three fields.
 */
package com.rallevex.recgo;

public final class SignalInfo extends CrashSignal {
    public final String name;
    public final String code;
    public final long address;

    public SignalInfo(final String name, final String code, final long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final String toString() {
        final String name = this.name;
        final String code = this.code;
        final long address = this.address;
        final StringBuilder sb = new StringBuilder("Signal{name=");
        sb.append(name);
        sb.append(", code=");
        sb.append(code);
        sb.append(", address=");
        return NumberAppender.appendTail(sb, "}", address);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SignalInfo) {
            final SignalInfo other = (SignalInfo) o;
            // Names and codes are compared with equals, so a null name or code in this object
            // throws NullPointerException.
            if (this.name.equals(other.name) && this.code.equals(other.code) && this.address == other.address) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with XOR and a multiply by 1000003; the long address is folded by
        // XORing its high 32 bits into its low 32 bits.
        final int n = ((this.name.hashCode() ^ 1000003) * 1000003 ^ this.code.hashCode()) * 1000003;
        final long address = this.address;
        return n ^ (int) (address ^ address >>> 32);
    }
}
