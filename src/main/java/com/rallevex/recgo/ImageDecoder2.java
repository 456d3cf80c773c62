/*
 * Image source contract for reading orientation and image type, decoding a Bitmap with given
 * options, and rewinding the input.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageDecoder2 {
    int getOrientation() throws IOException;
    ImageHeaderParser.ImageType getImageType() throws IOException;
    Bitmap decodeBitmap(BitmapFactory.Options options);
    void rewind();
}
