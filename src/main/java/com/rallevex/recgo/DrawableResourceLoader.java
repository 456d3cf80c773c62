/*
 * Drawable resource loader whose kind, fixed at construction, picks which data loader createLoader
 * returns; loadDrawable resolves a resource id with the stored context and theme. The no-argument
 * constructor leaves context null, and the single-Context constructor stores the application
 * context after checking both it and the given context for null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableResourceLoader implements ObjectFactory3, ResourceHandler {
    public final int kind;
    public Context context;

    /**
     * kind 1 with a null context; loadDrawable and createLoader use that context as is.
     */
    public DrawableResourceLoader() {
        kind = 1;
    }

    @Override
    public Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public void recycle(Object obj) {
        // Only casts the object; nothing is released.
        Drawable drawable = (Drawable) obj;
    }

    @Override
    public Object loadDrawable(int i, Resources.Theme theme, Resources resources) {
        Context context = this.context;
        return DrawableLoading.getDrawable(context, context, i, theme);
    }

    @Override
    public DataLoader createLoader(ModelLoaderRegistry multiModelLoaderFactory) {
        // Kinds 2, 3 and 4 have their own loaders; every other kind, including 1 and 6 from the
        // constructors, gets an AssetDataFetcher over a loader built for Integer to
        // AssetFileDescriptor.
        switch (kind) {
            case 2:
                return new AssetDataFetcher(context, this);
            case 3:
                return new ContextLoader(context, 0);
            case 4:
                return new ContextLoader(context, 2);
            default:
                return new AssetDataFetcher(context, multiModelLoaderFactory.build(Integer.class, AssetFileDescriptor.class));
        }
    }


    public DrawableResourceLoader(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public DrawableResourceLoader(Context context) {
        this.kind = 6;
        DensityUtils.checkNotNull((Object) context);
        Context applicationContext = context.getApplicationContext();
        DensityUtils.checkNotNull((Object) applicationContext);
        this.context = applicationContext;
    }
}
