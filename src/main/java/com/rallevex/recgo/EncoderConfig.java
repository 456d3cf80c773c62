/*
 * An immutable value. All fields are final and stored in the constructor exactly as given, with no
 * range checks, so a caller must pass sizes and rates the encoder can accept.
 */
package com.rallevex.recgo;

/**
 * A screen recording's video settings: the encoded size, the captured screen area and its short
 * to long side ratio, frame rate, bit rate and the rotation written to the file.
 */
public final class EncoderConfig {
    public final int width;
    public final int height;
    /**
     * Short side over long side, so at most 1; for example a 1080 by 1920 capture gives 0.5625.
     */
    public final float aspectRatio;
    public final int captureWidth;
    public final int captureHeight;
    public final int frameRate;
    public final int bitRate;
    public final int rotation;

    public EncoderConfig(int width, int height, float aspectRatio, int captureWidth, int captureHeight,
                         int frameRate, int bitRate, int rotation) {
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
        this.captureWidth = captureWidth;
        this.captureHeight = captureHeight;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.rotation = rotation;
    }
}
