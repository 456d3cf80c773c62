/*
 * Holds two sizes fixed at construction, a byte array of 2 × blockCount − 1 slots (7 for
 * blockCount 4) and a mutable finalProof field starting at 0.
 */
package com.rallevex.recgo;

public final class ScratchBuffer {
    public final int capacity;
    public final byte[] data;
    public int finalProof;
    public final int signed;

    public ScratchBuffer(int byteCount, int blockCount) {
        this.signed = byteCount;
        this.capacity = blockCount;
        this.data = new byte[(blockCount * 2) - 1];
        this.finalProof = 0;
    }
}
