/*
 * Static hooks that take a Player.Listener with track or metadata data. Both bodies are empty, so
 * calling them has no effect.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public abstract class PlayerListeners {
    public static void onTracksChanged(Player.Listener taskListener, final List data) {
    }

    public static void onMetadataChanged(Player.Listener taskListener, final Metadata data) {
    }
}
