/*
 * Partial-image listener that always returns false, so ImageDecoder fails the decode instead of
 * returning an incomplete image.
 */
package com.rallevex.recgo;

import android.graphics.ImageDecoder;

public final class PartialImageIgnorer implements ImageDecoder.OnPartialImageListener {

    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return false;
    }
}
