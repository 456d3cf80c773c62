/*
 * Registers two Glide steps. A FrameDecoder from MediaData to Bitmap is put ahead of existing
 * entries under the "legacy_prepend_all" bucket. A DialogBuilder is appended mapping MediaSource
 * to MediaData. Together they let a MediaSource model reach a Bitmap in two hops.
 */
package com.rallevex.player.ui.timeline.glide;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.rallevex.player.model.MediaSource;
import com.rallevex.recgo.AppGlideModule;
import com.rallevex.recgo.DialogBuilder;
import com.rallevex.recgo.FrameDecoder;
import com.rallevex.recgo.MediaData;
import com.rallevex.recgo.RegistryBuilder;

public final class YourAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, RegistryBuilder registryBuilder) {
        Intrinsics.checkNotNullExpressionValue(glide.getBitmapPool(), "getBitmapPool(...)");
        registryBuilder.prepend("legacy_prepend_all", MediaData.class, Bitmap.class, new FrameDecoder(1));
        registryBuilder.append(MediaSource.class, MediaData.class, new DialogBuilder(19));
    }
}
