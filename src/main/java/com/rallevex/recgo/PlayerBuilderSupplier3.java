/*
 * Returns the result of one of eight static calls, chosen by kind and each given the stored
 * context. Kinds 0 to 2 use DefaultPreloadManager.Builder and the rest use ExoPlayer.Builder.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class PlayerBuilderSupplier3 implements ValueProvider5 {
    public final Context context;
    /**
     * Fixed at construction, so a given instance makes the same call on each get.
     */
    public final int kind;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.Ã(this.context);
            case 1:
                return DefaultPreloadManager.Builder.Á(this.context);
            case 2:
                return DefaultPreloadManager.Builder.Ä(this.context);
            case 3:
                return ExoPlayer.Builder.Á(this.context);
            case 4:
                return ExoPlayer.Builder.Ä(this.context);
            case 5:
                return ExoPlayer.Builder.Ã(this.context);
            case 6:
                return ExoPlayer.Builder.Ô(this.context);
            case 7:
                return ExoPlayer.Builder.Ë(this.context);
            default:
                // Any kind above 7 or below 0 lands here.
                return ExoPlayer.Builder.Ê(this.context);
        }
    }

    public PlayerBuilderSupplier3(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
