/*
 * Immutable holder of a chunk's int id, a compression flag, and its header and payload byte
 * arrays.
 */
package com.rallevex.recgo;

public final class ChunkData {
    public final int id;
    public final boolean compressed;
    public final byte[] header;
    public final byte[] payload;

    public ChunkData(int id, boolean compressed, byte[] header, byte[] payload) {
        this.id = id;
        this.compressed = compressed;
        this.header = header;
        this.payload = payload;
    }
}
