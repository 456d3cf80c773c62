/*
 * Passes each read straight through to a MediaParser.InputReader for ExoPlayer; inputReader must
 * be set first, because castNonNull does not check for null.
 */
package com.rallevex.recgo;

import android.media.MediaParser;

import java.io.IOException;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.Util;

public final class MediaParserDataReader implements DataReader {
    public MediaParser.InputReader inputReader;

    @Override // com.google.android.exoplayer2.upstream.DataReader
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        return Util.castNonNull(this.inputReader).read(bArr, i, i2);
    }
}
