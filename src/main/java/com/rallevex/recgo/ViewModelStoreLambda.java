/*
 * Zero-argument lambda that returns the player activity's ViewModelStore for index 0 and its
 * default creation extras for any other index.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

public final class ViewModelStoreLambda extends kotlin.jvm.internal.Lambda<Object> implements Provider3
{

    public final int index;
    public final VideoPlayerActivity activity;

    public ViewModelStoreLambda(VideoPlayerActivity videoPlayerActivity, int index)
    {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.index = index;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final Object invoke()
    {
        Object result = switch (index)
        {
            case 0-> activity.getViewModelStore();
            default -> activity.getDefaultViewModelCreationExtras();
        };
        return result;

    }
}
