/*
 * Counts the bytes written and stores none of them. The array write validates offset and length
 * before adding length to count.
 */
package com.rallevex.recgo;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
  public long count;

  @Override // java.io.OutputStream
  public void write(byte[] bytes, int offset, int length) {
    if (offset < 0 || offset > bytes.length || length < 0) {
      throw new IndexOutOfBoundsException();
    }
    int end = offset + length;
    // end < 0 catches int overflow: offset 10 plus length Integer.MAX_VALUE wraps negative.
    if (end > bytes.length || end < 0) {
      throw new IndexOutOfBoundsException();
    }
    this.count += length;
  }

  @Override // java.io.OutputStream
  public void write(int b) {
    this.count++;
  }

  @Override // java.io.OutputStream
  public void write(byte[] bytes) {
    this.count += bytes.length;
  }
}
