/*
 * Lets a source say whether it can handle some data, then obtain a frame of a requested size for
 * it.
 */
package com.rallevex.recgo;

public interface FrameSource {
    boolean canHandle(Object data);

    ResourceHolder2 obtainFrame(Object data, int width, int height, DecodeOptions options);
}
