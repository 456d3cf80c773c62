package com.rallevex.recgo;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Iterates over a table of chunk offsets together with a table of samples per chunk. Chunk offsets
 * are read as 64-bit values when {@code is64Bit} is set.
 */
public final class ChunkIterator {
  public final boolean is64Bit;
  public final ParsableByteArray chunkOffsetTable;
  public final ParsableByteArray chunkTable;

  /** The number of chunks. */
  public final int length;

  /**
   * The number of samples that the current chunk contains.
   */
  public int samplesPerChunk;

  /**
   * The offset of the current chunk, read from the chunk offset table.
   */
  public long chunkOffset;

  public int remainingSamplesPerChunkChanges;
  public int nextSamplesPerChunkChangeIndex;

  public ChunkIterator(
      ParsableByteArray chunkTable, ParsableByteArray chunkOffsetTable, boolean is64Bit) {
    this.chunkTable = chunkTable;
    this.chunkOffsetTable = chunkOffsetTable;
    this.is64Bit = is64Bit;

    // Both tables have their entry counts 12 bytes in, after the atom header and version fields.
    chunkOffsetTable.setPosition(12);
    length = chunkOffsetTable.readUnsignedIntToInt();
    chunkTable.setPosition(12);
    remainingSamplesPerChunkChanges = chunkTable.readUnsignedIntToInt();
    // The first run must start at chunk 1, so chunk index 0 reads its samples per chunk.
    Assertions.checkState(
        chunkTable.readInt() == 1, "first_chunk must be 1");
    // Starting at -1 makes the first advance land on chunk 0.
    chunkIndex = -1;
  }

  /**
   * Advances to the next chunk.
   *
   * @return {@code true} if there is at least one chunk remaining.
   */
  public final boolean advance() {
    chunkIndex++;
    // Once all chunks are used it keeps returning false; further calls only raise the index.
    if (chunkIndex == length) {
      return false;
    }
    chunkOffset = is64Bit ? chunkOffsetTable.readUnsignedLongToLong()
        : chunkOffsetTable.readUnsignedInt();
    if (chunkIndex == nextSamplesPerChunkChangeIndex) {
      samplesPerChunk = chunkTable.readUnsignedIntToInt();
      chunkTable.skipBytes(4); // Skip sample_description_index
      // Runs store 1-based chunk numbers, so one is subtracted; after the last run the index is -1
      // and never matches again.
      nextSamplesPerChunkChangeIndex =
          --remainingSamplesPerChunkChanges > 0 ? (chunkTable.readUnsignedIntToInt() - 1) : -1;
    }
    return true;
  }

  /**
   * Index of the {@link #advance() advanced} chunk. After instantiation and before the first call
   * to {@link #advance()}, this holds the value -1.
   */
  public int chunkIndex;
}
