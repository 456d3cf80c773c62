package com.rallevex.recgo;

import android.graphics.drawable.Drawable;

/**
 * Target that receives load lifecycle callbacks and reports its size asynchronously.
 */
public interface DrawableTarget extends LifecycleAware {
    LoadRequest getRequest();

    void getSize(SizeReadyCallback callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object obj);

    void removeCallback(SizeReadyCallback callback);

    void setRequest(LoadRequest request);
}
