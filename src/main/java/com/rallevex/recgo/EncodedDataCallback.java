/*
 * The format comes with every sample, not only when the format changes.
 */
package com.rallevex.recgo;

import android.media.MediaFormat;

/**
 * Receives each encoded sample with the encoder's output format; the sample is null when the codec
 * gave no buffer.
 */
public interface EncodedDataCallback {
    void invoke(EncoderOutputBuffer sample, MediaFormat format);
}
