/*
 * Serializable RandomSource whose nextBits and nextInt both forward to the shared
 * RandomSource.defaultSource, so instances keep no random state of their own.
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class IntSequenceWrapper extends RandomSource implements Serializable {

    @Override
    public final int nextBits(int bitCount) {
        return RandomSource.defaultSource.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return RandomSource.defaultSource.nextInt();
    }

    @Override
    public final int nextIntInRange(int from, int until) {
        throw null;
    }
}
