/*
 * Deferred supplier that passes its LoadControl to one of three media3 builder static helpers
 * chosen by kind: DefaultPreloadManager.Builder.Å for 0, ExoPlayer.Builder.Æ for 1,
 * ExoPlayer.Builder.Õ otherwise. The helper is called again on every get.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class LoadControlSupplier implements ValueProvider5 {
    public final int kind;
    public final LoadControl loadControl;

    public LoadControlSupplier(LoadControl loadControl, int i) {
        this.kind = i;
        this.loadControl = loadControl;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.Å(this.loadControl);
            case 1:
                return ExoPlayer.Builder.Æ(this.loadControl);
            default:
                return ExoPlayer.Builder.Õ(this.loadControl);
        }
    }
}
