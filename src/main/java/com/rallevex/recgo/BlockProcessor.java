/*
 * Two-step decoder contract: canProcess tests an input against the options, then process turns
 * that input into a DecodedResource.
 */
package com.rallevex.recgo;

import java.io.IOException;

public interface BlockProcessor {
    boolean canProcess(Object obj, DecodeOptions options) throws IOException;

    DecodedResource process(Object obj, int i, int i2, DecodeOptions options) throws IOException;
}
