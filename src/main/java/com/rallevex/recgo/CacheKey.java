/*
 * Composite cache key made of a string, a byte array and a KeyMetadata value, compared and hashed
 * by content. Two keys built from different arrays with equal bytes match.
 */
package com.rallevex.recgo;

import java.util.Arrays;

public final class CacheKey extends CacheKeyBase {

    public final String key;

    public final byte[] data;

    public final KeyMetadata metadata;

    public CacheKey(String key, byte[] data, KeyMetadata metadata) {
        this.key = key;
        // The array reference is kept as given, so changing the caller's array afterwards changes
        // this key's equality and hash.
        this.data = data;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CacheKeyBase) {
            CacheKeyBase cacheKeyBase = (CacheKeyBase) obj;
            if (this.key.equals(((CacheKey) cacheKeyBase).key)) {
                byte[] bArr = this.data;
                byte[] data = cacheKeyBase instanceof CacheKey ? ((CacheKey) cacheKeyBase).data : ((CacheKey) cacheKeyBase).data;
                if (Arrays.equals(bArr, data) && this.metadata.equals(((CacheKey) cacheKeyBase).metadata)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the three hashes with the 1000003 multiplier and XOR. Arrays.hashCode makes the
        // byte contents, not the array identity, decide the hash, consistent with Arrays.equals in
        // equals.
        return ((((this.key.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.data)) * 1000003) ^ this.metadata.hashCode();
    }
}
