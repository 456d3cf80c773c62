/*
 * Builds a ResourceLoader over the given Resources and picks its inner loader by type.
 */
package com.rallevex.recgo;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

public final class ResourceLoaderFactory implements ModelLoaderFactory {

    public final int type;
    public final Resources resources;

    public ResourceLoaderFactory(Resources resources, int type) {
        this.type = type;
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Type 0 wraps the loader that the multi-factory supplies for Uri to AssetFileDescriptor;
        // every other type uses FileModelLoaderFactory.DEFAULT.
        switch (this.type) {
            case 0:
                return new ResourceLoader(this.resources, multiModelLoaderFactory.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new ResourceLoader(this.resources, FileModelLoaderFactory.DEFAULT);
        }
    }
}
