/*
 * Cache key that combines a UriModel with an integer size for equality, hashing and digest
 * computation.
 */
package com.rallevex.recgo;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SizedCacheKey implements BaseFactory {

    public final UriModel key;
    public final int size;

    public SizedCacheKey(UriModel key2, int i) {
        this.key = key2;
        this.size = i;
    }

    @Override // com.rallevex.recgo.BaseFactory
    public final void updateDigest(MessageDigest messageDigest) {
        int i = this.size;
        // The size goes in as a 12-byte array whose first four bytes hold it big-endian, followed
        // by the key's own digest bytes.
        messageDigest.update(ByteBuffer.allocate(12).putInt(i).array());
        this.key.updateDigest(messageDigest);
    }

    @Override // com.rallevex.recgo.BaseFactory
    public final boolean equals(Object obj) {
        if (!(obj instanceof SizedCacheKey)) {
            return false;
        }
        SizedCacheKey sizedCacheKey = (SizedCacheKey) obj;
        return this.key.equals(sizedCacheKey.key) && this.size == sizedCacheKey.size;
    }

    @Override // com.rallevex.recgo.BaseFactory
    public final int hashCode() {
        // Example: a uri hashing to 10 with size 3 gives 10 * 31 + 3 = 313.
        return (this.key.uri.hashCode() * 31) + this.size;
    }
}
