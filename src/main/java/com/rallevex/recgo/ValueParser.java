/*
 * Strategy for parsing one value type; the scale factor is passed through by the caller.
 */
package com.rallevex.recgo;

/**
 * Reads one animation value from the JSON reader, scaling lengths by the given factor.
 */
public interface ValueParser {
    Object parse(JsonReaderBase reader, float scale);
}
