/*
 * Contract for writing decoded data to a file with the given options; it returns whether the write
 * succeeded.
 */
package com.rallevex.recgo;

import java.io.File;

/** Writes a decoded resource's data to a file; true when the whole of it was written. */
public interface Mapper {
    boolean encode(Object data, File file, DecodeOptions options);
}
