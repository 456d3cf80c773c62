/*
 * Runnable that passes one image URI and view to an ImageViewUtils method chosen by the mode, on
 * whatever thread runs it.
 */
package com.rallevex.recgo;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class ImageLoadTask implements Runnable {

    public final int mode;

    public final Uri uri;

    public final ImageView view;

    /**
     * Shorthand constructor that always selects mode 1, the load call.
     */
    public ImageLoadTask(Uri uri, ImageView view) {
        this.mode = 1;
        this.uri = uri;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ImageViewUtils.applyImageUri(uri, view);
                return;
            case 1:
                ImageViewUtils.loadImageUri(uri, view);
                return;
            // Any mode other than 0 or 1 uses the show call.
            default:
                ImageViewUtils.showImageUri(uri, view);
                return;
        }
    }

    public ImageLoadTask(ImageView view, Uri uri, int mode) {
        this.mode = mode;
        this.view = view;
        this.uri = uri;
    }
}
