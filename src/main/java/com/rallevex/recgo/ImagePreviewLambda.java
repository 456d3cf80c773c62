/*
 * Zero-argument lambda that returns an ImagePreviewActivity's ViewModelStore for kind 0 and its
 * default view-model creation extras for every other kind.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.ImagePreviewActivity;

public final class ImagePreviewLambda extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final int kind;
    public final ImagePreviewActivity activity;

    public ImagePreviewLambda(ImagePreviewActivity imagePreview, int storeProducer) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.kind = storeProducer;
        this.activity = imagePreview;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
