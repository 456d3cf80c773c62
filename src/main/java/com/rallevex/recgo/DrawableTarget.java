/*
 * Contract for a target that an image request loads into. It stores and exposes its Request and
 * reports its size through a SizeReadyCallback. It also receives start, failure, clear and ready
 * callbacks, plus the lifecycle events inherited from LifecycleListener.
 */
package com.rallevex.recgo;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface DrawableTarget extends LifecycleListener {
    Request getRequest();

    void getSize(SizeReadyCallback callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object obj);

    void removeCallback(SizeReadyCallback callback);

    void setRequest(Request request);
}
