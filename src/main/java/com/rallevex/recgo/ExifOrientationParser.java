/*
 * Glide image header parser that reports only the EXIF orientation, read through ExifInterface,
 * and never identifies an image type. The ByteBuffer form turns the buffer into a stream and
 * reuses the stream form. Neither form uses the array pool.
 */
package com.rallevex.recgo;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        ExifInterface exifInterface = new ExifInterface(inputStream);
        int orientation = exifInterface.getAttributeInt("Orientation", 1);
        // A missing tag reads as 1, the normal orientation; a stored 0 becomes -1, which Glide
        // treats as an unknown orientation.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        AtomicReference atomicReference = FileBufferUtils.bufferCache;
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }

    @Override
    public final ImageHeaderParser.ImageType getType(InputStream inputStream) {
        // Returns UNKNOWN for every input, so the image type has to come from another parser.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
