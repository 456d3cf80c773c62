/*
 * Supplies an object built from a BandwidthMeter, choosing one of three static builder methods by
 * the kind fixed at construction.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class PlayerBuilderSupplier2 implements ValueProvider5 {
    public final int kind;
    public final BandwidthMeter bandwidthMeter;

    public PlayerBuilderSupplier2(BandwidthMeter bandwidthMeter, int kind) {
        this.kind = kind;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        // Kind 0 calls DefaultPreloadManager.Builder.À and kind 1 calls ExoPlayer.Builder.Ó. Any
        // other kind, including negative values, calls ExoPlayer.Builder.È. Each call receives the
        // same meter.
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.À(this.bandwidthMeter);
            case 1:
                return ExoPlayer.Builder.Ó(this.bandwidthMeter);
            default:
                return ExoPlayer.Builder.È(this.bandwidthMeter);
        }
    }
}
