/*
 * Value object that wraps Android client details under one fixed client type constant, and builds
 * equality, hash and text from that constant and the wrapped details.
 */
package com.rallevex.recgo;

public final class ClientInfo extends ClientInfoBase {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(final AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity short-circuits first. Otherwise the result rests only on the wrapped details,
        // because both sides carry the same type constant.
        if (o == this) {
            return true;
        }
        if (o instanceof ClientInfoBase) {
            final ClientInfoBase clientInfoBase = (ClientInfoBase) o;
            final ClientInfo other = (ClientInfo) clientInfoBase;
            return ClientType.ANDROID_FIREBASE.equals(ClientType.ANDROID_FIREBASE) &&
                    this.androidClientInfo.equals(other.androidClientInfo);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the type constant's hash, XORed with the same constant, by 1_000_003, then
        // XORs in the details' hash. These are the inputs equals compares.
        return 1_000_003 * (1_000_003 ^ ClientType.ANDROID_FIREBASE.hashCode()) ^
                androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ClientInfo{clientType=");
        sb.append(ClientType.ANDROID_FIREBASE);
        sb.append(", androidClientInfo=");
        sb.append(androidClientInfo);
        sb.append("}");
        return sb.toString();
    }
}
