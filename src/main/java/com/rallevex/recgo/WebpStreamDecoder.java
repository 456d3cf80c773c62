/*
 * Decodes an image stream after checking that it can handle it, by reading the whole stream into
 * memory for the wrapped decoder. canProcess refuses when the DISABLE_ANIMATION option is true,
 * and otherwise accepts only when DensityUtils.imageType reports 6 for the stream. process reads
 * all bytes, wraps them in a ByteBuffer and passes them, with the two size arguments i and i2 and
 * the options, to the decoder.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WebpStreamDecoder implements BlockProcessor {
    /**
     * Defaults to false, so canProcess refuses a stream on this option only when a caller sets it
     * to true.
     */
    public static final DecodeOption DISABLE_ANIMATION = DecodeOption.of(Boolean.FALSE, "com.bumptech.glide.integration.webp.decoder.StreamWebpDecoder.DisableAnimation");
    public final LegacyResourceDecoder decoder;
    public final BitmapPoolCache arrayPool;

    public WebpStreamDecoder(LegacyResourceDecoder decoder, BitmapPoolCache arrayPool) {
        this.decoder = decoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean canProcess(Object obj, DecodeOptions options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        if (((Boolean) options.get(DISABLE_ANIMATION)).booleanValue()) {
            return false;
        }
        return DensityUtils.imageType(inputStream, this.arrayPool) == 6;
    }

    @Override
    public final DecodedResource process(Object obj, int i, int i2, DecodeOptions options) {
        // The whole stream is buffered before decoding, so memory use grows with input size; a
        // null read returns a null resource instead of calling the decoder.
        byte[] bytes = ResultKt.readBytes((InputStream) obj);
        if (bytes == null) {
            return null;
        }
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        return this.decoder.decode(wrap, i, i2, options);
    }
}
