/*
 * Block processor with two modes fixed by the constructor. The no-argument form decodes
 * ImageDecoder sources into bitmaps backed by its own DialogBuilder pool. The pool-taking form
 * wraps bitmaps already held by a BitmapProvider. canProcess accepts every input of the right
 * type, and process dispatches on the same type flag.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements BlockProcessor {
    public final int type;

    public BitmapImageDecoder() {
        this.type = 0;
        this.pool = new DialogBuilder(14);
    }

    public BitmapImageDecoder(ArrayPoolCache arrayPoolCache) {
        this.type = 1;
        this.pool = arrayPoolCache;
    }

    public final ArrayPoolCache pool;

    @Override // com.rallevex.recgo.BlockProcessor
    public boolean canProcess(Object obj, DecodeOptions decodeOptions) {
        switch (type) {
            case 0:
                ImageDecoderUtils.castImageSource(obj);
                return true;
            default:
                // The cast is the only check; a wrong input type throws ClassCastException instead
                // of returning false.
                BitmapProvider provider = (BitmapProvider) obj;
                return true;
        }
    }

    @Override // com.rallevex.recgo.BlockProcessor
    public DecodedResource process(Object obj, int width, int height, DecodeOptions decodeOptions) throws IOException {
        switch (type) {
            case 0:
                return decodeSource((ImageDecoder.Source) obj, width, height, decodeOptions);
            default:
                Bitmap bitmap = ((BitmapProvider) obj).getBitmap();
                return BitmapResource.obtain(bitmap, this.pool);
        }
    }

    public BitmapResource decodeSource(ImageDecoder.Source source, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(i, i2, decodeOptions));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            decodeBitmap.getWidth();
            decodeBitmap.getHeight();
        }
        // The cast holds for type 0, whose constructor stores a DialogBuilder; the
        // HeaderDecodedListener receives the requested width, height and options during decoding.
        return new BitmapResource(decodeBitmap, (DialogBuilder) this.pool);
    }
}
