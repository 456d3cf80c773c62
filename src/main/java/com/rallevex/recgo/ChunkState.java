/*
 * Mutable holder of chunk bookkeeping fields, with a 10-byte header buffer allocated once per
 * instance.
 */
package com.rallevex.recgo;

public final class ChunkState {

  public final byte[] header;

  public int index;
  public long offset;
  public int limit;
  public int size;
  public int count;
  public boolean flag;

  public ChunkState() {
    header = new byte[10];
  }
}
