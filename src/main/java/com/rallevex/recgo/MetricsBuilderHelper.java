/*
 * Static helpers that each set one field on a platform PlaybackMetrics.Builder or
 * TrackChangeEvent.Builder from android.media.metrics. Only the player name and player version
 * helpers return the builder for chaining; the rest return nothing.
 */
package com.rallevex.recgo;

public abstract class MetricsBuilderHelper {
    public static android.media.metrics.PlaybackMetrics.Builder applyPlayerName(android.media.metrics.PlaybackMetrics.Builder builder) {
        // Writes a fixed player name instead of taking one from the caller.
        return builder.setPlayerName("AndroidXMedia3");
    }

    /**
     * The int is passed through unchanged, so it must already be a stream type constant the
     * platform builder accepts; the same holds for the playback and DRM type helpers.
     */
    public static void applyStreamType(android.media.metrics.PlaybackMetrics.Builder builder, int i) {
        builder.setStreamType(i);
    }

    public static void applyMediaDurationMillis(android.media.metrics.PlaybackMetrics.Builder builder, long j) {
        builder.setMediaDurationMillis(j);
    }

    /**
     * Bitrate, width, height, channel count and sample rate are forwarded as given, with no range
     * checks here.
     */
    public static void applyBitrate(android.media.metrics.TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void applySampleMimeType(android.media.metrics.TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static android.media.metrics.PlaybackMetrics.Builder applyPlayerVersion(android.media.metrics.PlaybackMetrics.Builder builder) {
        // Fixed version string, returned with the builder so it can be chained after
        // applyPlayerName.
        return builder.setPlayerVersion("1.8.0");
    }

    public static void applyPlaybackType(android.media.metrics.PlaybackMetrics.Builder builder, int i) {
        builder.setPlaybackType(i);
    }

    public static void applyWidth(android.media.metrics.TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static void applyCodecName(android.media.metrics.TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void applyDrmType(android.media.metrics.PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }

    public static void applyHeight(android.media.metrics.TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    /**
     * Counts such as audio underruns and dropped video frames are forwarded unchanged, so any
     * accumulation happens in the caller.
     */
    public static void applyAudioUnderrunCount(android.media.metrics.PlaybackMetrics.Builder builder, int i) {
        builder.setAudioUnderrunCount(i);
    }

    public static void applyChannelCount(android.media.metrics.TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }

    public static void applyVideoFramesDropped(android.media.metrics.PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesDropped(i);
    }

    public static void applyAudioSampleRate(android.media.metrics.TrackChangeEvent.Builder builder, int i) {
        builder.setAudioSampleRate(i);
    }
}
