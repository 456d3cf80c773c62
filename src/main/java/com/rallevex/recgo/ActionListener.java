/*
 * A single method whose boolean result is the only failure signal, since no checked exception is
 * declared.
 */
package com.rallevex.recgo;

import java.io.File;

/** Writes a decoded resource to a cache file; false when it could not be written. */
public interface ActionListener {
    boolean encode(Object data, File file, DecodeOptions options);
}
