/*
 * Mutable holder of one sample's crypto data, index and offset.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.TrackOutput;

public final class SampleInfo {
    public TrackOutput.CryptoData cryptoData;
    public int index;
    public long offset;
}
