/*
 * Groups two static methods that take an ExoPlayer audio offload listener plus a flag for whether
 * offloaded tracks are allowed: one registers, one unregisters.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class AudioOffloadHelper {

    public static void registerOffloadListener(final ExoPlayer.AudioOffloadListener listener,
                                        final boolean areOffloadedTracksAllowed) {
    }

    public static void unregisterOffloadListener(final ExoPlayer.AudioOffloadListener listener,
                                          final boolean areOffloadedTracksAllowed) {
    }

}
