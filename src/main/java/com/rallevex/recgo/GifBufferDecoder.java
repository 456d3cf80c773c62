/*
 * Decodes a GIF held in a ByteBuffer into an animated drawable resource. canProcess accepts input
 * only when the animation-disable option is false and the header parsers report GIF. process
 * borrows a HeaderParser from a pool that is static, so every instance shares it, resets the
 * parser under that pool's lock, runs decode, and returns the parser in a finally block. decode
 * parses the header, picks the bitmap format and sample size, decodes the first frame, and wraps a
 * frame loader in the drawable.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class GifBufferDecoder implements BlockProcessor {
    public static final DialogBuilder GIF_DECODER_FACTORY;
    public static final ParserPool EMPTY_POOL;

    public final Context context;
    public final ArrayList parsers;
    public final DialogBuilder gifDecoderFactory;
    public final ActionManager bitmapPool;
    public final ParserPool pool;

    public GifBufferDecoder(Context context, ArrayList parserList, BufferPool bufferPool, BitmapCache bitmapCache) {
        Context applicationContext = context.getApplicationContext();
        DialogBuilder factory = GIF_DECODER_FACTORY;
        this.context = applicationContext;
        this.parsers = parserList;
        this.gifDecoderFactory = factory;
        this.bitmapPool = new ActionManager(bufferPool, 11, bitmapCache);
        this.pool = EMPTY_POOL;
    }

    @Override 
    public final DecodedResource process(Object object, int width, int height, DecodeOptions decodeOptions) {
        ByteBuffer byteBuffer = (ByteBuffer)object;
        ParserPool pool = this.pool;

        HeaderParser parser;
        // The poll and the reset run as one step under the shared pool's lock for concurrent
        // callers; a new HeaderParser is made when the queue is empty.
        synchronized (pool) {
            parser = (HeaderParser)pool.queue.poll();
            if (parser == null) {
                parser = new HeaderParser();
            }
            // Clears state left from the parser's previous use. asReadOnlyBuffer gives the parser
            // its own position, limit and byte order, so seeking to 0 and switching to
            // little-endian leave the caller's buffer unchanged.
            parser.rawData = null;
            Arrays.fill(parser.block, (byte)0);
            parser.header = new GifHeader();
            parser.blockSize = 0;
            parser.rawData = byteBuffer.asReadOnlyBuffer();
            ((Buffer)parser.rawData).position(0);
            parser.rawData.order(ByteOrder.LITTLE_ENDIAN);
        }

        DrawableResource decodedResource;
        try {
            decodedResource = this.decode(byteBuffer, width, height, parser, decodeOptions);
        } finally {
            this.pool.release(parser);
        }
        return decodedResource;
    }

    @Override 
    public final boolean canProcess(Object object, DecodeOptions decodeOptions) throws IOException {
        // The option is checked first, so a request with animation disabled never reaches header
        // sniffing.
        return !((Boolean)decodeOptions.get(GifOptions.disableAnimation)).booleanValue() && ImageHeaderUtils.getType(this.parsers, (ByteBuffer)object) == ImageHeaderParser$ImageType.GIF;
    }

    public final DrawableResource decode(ByteBuffer buffer, int width, int height, HeaderParser parser, DecodeOptions decodeOptions) {
        DrawableResource resource;
        int logTime = LogTime.baseline;
        SystemClock.elapsedRealtimeNanos();

        try {
            GifHeader header = parser.parseHeader();
            // A header with no frames or a nonzero status yields null instead of a resource.
            if(header.frameCount <= 0 || header.status != 0) {
                if(!Log.isLoggable("BufferGifDecoder", 2)) {
                    return null;
                }

                SystemClock.elapsedRealtimeNanos();
                return null;
            }

            // RGB_565 is used only when PREFER_RGB_565 is requested; every other value gets
            // ARGB_8888.
            Bitmap.Config config = decodeOptions.get(GifOptions.decodeFormat) == ColorFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            // The sample size is the largest power of two not above the smaller size ratio, and at
            // least 1. A 400x300 GIF for a 100x100 target gives min(3, 4) = 3, and highestOneBit
            // turns that into 2. A target larger than the GIF gives 0, which is raised to 1. The
            // width and height must be non-zero because they are divisors.
            int sampleSize = Math.min(header.height / height, header.width / width);
            if(sampleSize == 0) {
                sampleSize = 0;
            } else {
                sampleSize = Integer.highestOneBit(sampleSize);
            }
            int finalSampleSize = Math.max(1, sampleSize);

            Log.isLoggable("BufferGifDecoder", 2);

            DialogBuilder factory = this.gifDecoderFactory;
            ActionManager manager = this.bitmapPool;
            factory.getClass();
            GifFrameDecoder frameDecoder = new GifFrameDecoder(manager, header, buffer, finalSampleSize);
            frameDecoder.setDefaultBitmapConfig(config);
            // advance is called once before getNextFrame; if no first frame comes back, the method
            // returns null.
            frameDecoder.advance();
            Bitmap bitmap = frameDecoder.getNextFrame();
            if(bitmap == null) {
                if(Log.isLoggable("BufferGifDecoder", 2)) {
                    SystemClock.elapsedRealtimeNanos();
                }
                return null;
            }

            Context appContext = this.context;
            com.bumptech.glide.uc0 glide = com.bumptech.glide.uc0.À(appContext);
            // The first bitmap, the frame decoder and the requested size go into the FrameLoader
            // held by the drawable's state; the returned resource wraps that drawable.
            FrameLoader frameLoader = new FrameLoader(glide, frameDecoder, width, height, bitmap);
            DrawableState state = new DrawableState(0, frameLoader);
            AnimatedDrawable drawable = new AnimatedDrawable(state);
            resource = new DrawableResource(drawable, 0);
        }
        catch(Throwable error) {
            if(Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }

            // Errors are rethrown unchanged after the optional timing call.
            throw error;
        }

        if(!Log.isLoggable("BufferGifDecoder", 2)) {
            return resource;
        }

        SystemClock.elapsedRealtimeNanos();
        return resource;
    }

    static {
        GIF_DECODER_FACTORY = new DialogBuilder(18);
        EMPTY_POOL = new ParserPool(0);
    }
}
