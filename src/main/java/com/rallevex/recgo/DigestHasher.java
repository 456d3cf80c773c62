package com.rallevex.recgo;

import java.security.MessageDigest;

/**
 * Pairs a digest with one buffer created here. provide always returns that same buffer.
 */
public final class DigestHasher implements ValueProvider2 {
    public final HashBuffer buffer;
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.buffer = new HashBuffer();
        this.digest = digest;
    }

    @Override
    public final HashBuffer provide() {
        return this.buffer;
    }
}
