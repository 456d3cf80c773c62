/*
 * Declares a chainable writer for names and booleans; each call returns a StructuredWriter and may
 * throw IOException.
 */
package com.rallevex.recgo;

import java.io.IOException;

public interface StructuredWriter {
    StructuredWriter writeBoolean(boolean z) throws IOException;

    StructuredWriter writeName(String str) throws IOException;
}
