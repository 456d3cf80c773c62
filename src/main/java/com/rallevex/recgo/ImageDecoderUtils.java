/*
 * Static helpers that give an ImageDecoder fixed allocator and memory-size settings, plus a check
 * that an object is an ImageDecoder.Source.
 */
package com.rallevex.recgo;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderUtils {
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void castImageSource(Object obj) {
        // The cast result is dropped, so the call only throws ClassCastException when obj is not a
        // Source; null passes.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
