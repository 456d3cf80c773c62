/*
 * Value holder that pairs a network type with a mobile subtype and bases equals, hashCode and
 * toString on both fields, either of which may be null.
 */
package com.rallevex.recgo;

public final class NetworkConnectionInfo extends NetworkInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) ((NetworkInfo) obj);
            NetworkType networkType = networkConnectionInfo.networkType;
            NetworkType networkType2 = this.networkType;
            // A null field compares equal only to null; otherwise each field's own equals decides.
            if (networkType2 != null ? networkType2.equals(networkType) : networkType == null) {
                MobileSubtype mobileSubtype2 = networkConnectionInfo.mobileSubtype;
                MobileSubtype mobileSubtype3 = this.mobileSubtype;
                if (mobileSubtype3 != null ? mobileSubtype3.equals(mobileSubtype2) : mobileSubtype2 == null) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        NetworkType networkType = this.networkType;
        int hashCode = networkType == null ? 0 : networkType.hashCode();
        MobileSubtype mobileSubtype = this.mobileSubtype;
        // Each null field contributes 0. With both fields null the result is 1000003 * 1000003,
        // which wraps in int arithmetic to -721379959.
        return ((hashCode ^ 1000003) * 1000003) ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
