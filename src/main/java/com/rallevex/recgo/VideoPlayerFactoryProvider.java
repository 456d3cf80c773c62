/*
 * Defers getting a VideoPlayerActivity's view-model factory until invoke, returning the activity's
 * default factory on each call. super(0) marks the lambda as taking no arguments.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

public final class VideoPlayerFactoryProvider extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {

    public final VideoPlayerActivity activity;

    public VideoPlayerFactoryProvider(VideoPlayerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
