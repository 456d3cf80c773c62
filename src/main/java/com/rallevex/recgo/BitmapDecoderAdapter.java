/*
 * Adapts one StreamBitmapDecoder to the BlockProcessor interface for a single source type chosen
 * by kind: 0 treats inputs as ByteBuffer and any other value as InputStream. canProcess refuses
 * the input when either of two boolean decode options is true. Otherwise it detects the image type
 * and asks DensityUtils whether that type is handled. process then passes the input and its two
 * int arguments to the decoder.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class BitmapDecoderAdapter implements BlockProcessor {
    public final int kind;
    public final StreamBitmapDecoder decoder;

    public BitmapDecoderAdapter(StreamBitmapDecoder streamBitmapDecoder, int i) {
        this.decoder = streamBitmapDecoder;
        this.kind = i;
    }

    @Override
    public final boolean canProcess(Object obj, DecodeOptions decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                // Either option being true rejects the input before any bytes are inspected; each
                // option is unboxed, so it must resolve to a non-null Boolean or this throws.
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // 7 is the type reported when there is no buffer to inspect
                return ((Boolean) decodeOptions.get(StreamBitmapDecoder.DECODE_DISABLED)).booleanValue() || ((Boolean) decodeOptions.get(StreamBitmapDecoder.DECODE_SKIPPED)).booleanValue() ? false
                        : DensityUtils.isHandledImageType(byteBuffer == null ? 7 : DensityUtils.getImageType(new ByteBufferParser(3, byteBuffer)));
            default:
                InputStream inputStream = (InputStream) obj;
                // For streams, type detection is given the decoder's bufferPool; unlike the buffer
                // branch, a null input is not mapped to a fixed type here.
                return ((Boolean) decodeOptions.get(StreamBitmapDecoder.DECODE_DISABLED)).booleanValue() || ((Boolean) decodeOptions.get(StreamBitmapDecoder.DECODE_SKIPPED)).booleanValue() ? false
                        : DensityUtils.isHandledImageType(DensityUtils.getStreamImageType(inputStream, this.decoder.bufferPool));
        }
    }

    @Override
    public final DecodedResource process(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                ByteBuffer source = (ByteBuffer) obj;
                StreamBitmapDecoder streamDecoder = this.decoder;
                AtomicReference atomicReference = FileBufferUtils.bufferCache;
                // The ByteBuffer is wrapped in a ByteBufferReader so it can go through the
                // decoder's decode call, like the stream branch below.
                ByteBufferReader reader = new ByteBufferReader(source);
                return streamDecoder.decode(reader, i, i2, decodeOptions);
            default:
                return this.decoder.decode((InputStream) obj, i, i2, decodeOptions);
        }
    }
}
