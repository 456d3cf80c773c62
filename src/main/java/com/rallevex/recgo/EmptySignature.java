package com.rallevex.recgo;

import java.security.MessageDigest;

/**
 * A signature that adds nothing to a cache key digest.
 */
public final class EmptySignature implements BaseFactory {
    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
