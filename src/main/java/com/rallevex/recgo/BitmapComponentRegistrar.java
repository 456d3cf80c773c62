/*
 * Registers bitmap decoders into a decoder registry. It builds one StreamBitmapDecoder and one
 * ImageHeaderParserRegistry from the context's display metrics and the array and bitmap caches
 * read from the glide object. It then appends decoders keyed by source type (ByteBuffer or
 * InputStream) and output type under named buckets. In each pair, the integer passed alongside is
 * 0 for the ByteBuffer entry and 1 for the InputStream entry.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BitmapComponentRegistrar extends DensityUtils {
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.uc0 glide, RegistryBuilder registryBuilder) {
        Resources resources = context.getResources();
        ArrayPoolCache arrayPoolCache = glide.É;
        BitmapPoolCache bitmapPoolCache = glide.Ì;
        // One stream decoder backs both adapters below, so both source types share the same
        // parsers, metrics and caches.
        StreamBitmapDecoder streamBitmapDecoder = new StreamBitmapDecoder(registryBuilder.getParsers(), resources.getDisplayMetrics(), arrayPoolCache, bitmapPoolCache);
        ImageHeaderParserRegistry imageHeaderParserRegistry = new ImageHeaderParserRegistry(bitmapPoolCache, arrayPoolCache);
        // Kind 0 makes the adapter cast its input to ByteBuffer and kind 1 to InputStream, so
        // pairing a kind with the wrong source type fails the cast inside BitmapDecoderAdapter.
        BitmapDecoderAdapter bitmapDecoderAdapter = new BitmapDecoderAdapter(streamBitmapDecoder, 0);
        BitmapDecoderAdapter bitmapDecoderAdapter2 = new BitmapDecoderAdapter(streamBitmapDecoder, 1);
        LegacyResourceDecoder legacyResourceDecoder = new LegacyResourceDecoder(context, bitmapPoolCache, arrayPoolCache);
        registryBuilder.append("Bitmap", ByteBuffer.class, Bitmap.class, bitmapDecoderAdapter);
        registryBuilder.append("Bitmap", InputStream.class, Bitmap.class, bitmapDecoderAdapter2);
        // The drawable decoders wrap the same bitmap adapters with the app resources, so each
        // BitmapDrawable entry decodes through the Bitmap path for its matching source type.
        registryBuilder.append("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new DrawableDecoderCompat(resources, bitmapDecoderAdapter));
        registryBuilder.append("BitmapDrawable", InputStream.class, BitmapDrawable.class, new DrawableDecoderCompat(resources, bitmapDecoderAdapter2));
        // A second pair of Bitmap entries for the same two source types is appended after the
        // adapter pair, so it follows them in the Bitmap bucket.
        registryBuilder.append("Bitmap", ByteBuffer.class, Bitmap.class, new BitmapDecoderWrapper(imageHeaderParserRegistry, 0));
        registryBuilder.append("Bitmap", InputStream.class, Bitmap.class, new BitmapDecoderWrapper(imageHeaderParserRegistry, 1));
        registryBuilder.append("legacy_prepend_all", ByteBuffer.class, LegacyResourceType.class, legacyResourceDecoder);
        registryBuilder.append("legacy_prepend_all", InputStream.class, LegacyResourceType.class, new WebpStreamDecoder(legacyResourceDecoder, bitmapPoolCache));
        registryBuilder.register(new EditState(24));
    }
}
