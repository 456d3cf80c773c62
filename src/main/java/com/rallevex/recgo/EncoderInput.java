/*
 * An immutable pair. The constructor stores both values as given, without checks, so an empty
 * codecName is kept as empty.
 */
package com.rallevex.recgo;

import android.media.MediaFormat;

/**
 * What MediaEncoder.configure needs: the output format and the codec's name; an empty name picks
 * an encoder by the format's mime type.
 */
public final class EncoderInput {
    public final MediaFormat format;
    public final String codecName;

    public EncoderInput(MediaFormat format, String codecName) {
        this.format = format;
        this.codecName = codecName;
    }
}
