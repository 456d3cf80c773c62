/*
 * Lets platform ImageDecoder decode animated images for an image-loading pipeline. canProcess
 * inspects the header with the decoder's parsers and accepts only animated WebP, or animated AVIF
 * on API 31 and up. process then builds an ImageDecoder source and passes it, with the target size
 * and options, to ClickContext.decodeSource. kind fixes the input type for both methods: a
 * ByteBuffer for 0, an InputStream otherwise.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;

import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

// 通过 ImageDecoder 解码动图（动态 WebP，API 31 起还有动态 AVIF）
public final class ImageDecoderAdapter implements BlockProcessor {
    static final int BYTEBUFFER = 0;  // ByteBuffer → ImageSource
    static final int STREAM     = 1;  // InputStream → ByteBuffer → ImageSource

    public final int kind;
    public final ClickContext decoder;

    public ImageDecoderAdapter(ClickContext decoder, int kind) {
        this.kind    = kind;
        this.decoder = decoder;
    }

    @Override
    public final DecodedResource process(@NonNull Object data, int outW, int outH,
                                 @NonNull DecodeOptions options) throws IOException {
        // Any kind other than BYTEBUFFER takes the stream path, so both methods must be given the
        // input type that matches kind.
        if (kind == BYTEBUFFER) {
            ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) data);
            return ClickContext.decodeSource(source, outW, outH, options);
        } else {
            InputStream is = (InputStream) data;
            // The stream is read fully into a buffer first, so the whole encoded image is in
            // memory before decoding starts.
            ByteBuffer byteBuffer = FileBufferUtils.readToBuffer(is);
            ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
            return ClickContext.decodeSource(source, outW, outH, options);
        }
    }

    @Override
    public final boolean canProcess(@NonNull Object data, @NonNull DecodeOptions options) throws IOException {
        if (kind == BYTEBUFFER) {
            ByteBuffer buf  = (ByteBuffer) data;
            // The buffer check needs only the parsers; the stream check below also passes the
            // decoder's pool.
            ImageHeaderParser.ImageType t = ResultKt.getImageType((ArrayList) decoder.parsers, buf);
            // Static images return false; e.g. an animated AVIF on API 30 is also rejected.
            return t == ImageHeaderParser.ImageType.ANIMATED_WEBP
                || (Build.VERSION.SDK_INT >= 31 && t == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        } else {
            InputStream is = (InputStream) data;
            ClickContext source = decoder;
            ImageHeaderParser.ImageType t = ResultKt.getImageType((ArrayList) source.parsers, is, (BufferPool) source.pool);
            return t == ImageHeaderParser.ImageType.ANIMATED_WEBP
                || (Build.VERSION.SDK_INT >= 31 && t == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }
}
