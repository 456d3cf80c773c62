/*
 * Pairs a MessageDigest with one ProvidedValue made at construction; provide returns that same
 * object on every call, so all callers share it.
 */
package com.rallevex.recgo;

import java.security.MessageDigest;

public final class DigestHasher implements ValueProvider2 {
    public final ProvidedValue buffer;
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.buffer = new ProvidedValue();
        this.digest = digest;
    }

    @Override
    public final ProvidedValue provide() {
        return this.buffer;
    }
}
