/*
 * Deferred call into one of SimpleBasePlayer's static helpers. caseIndex chooses the helper, which
 * is applied to the stored state and argument when get runs.
 */
package com.rallevex.recgo;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

public final class PlayerStateUpdater implements ValueProvider5 {
    public final int caseIndex;
    public final Object argument;
    public final SimpleBasePlayer.State state;

    /**
     * The argument must match the type of its case: 0 Size, 1 MediaMetadata, 2 SurfaceHolder, 3
     * SurfaceView, 4 AudioAttributes and 6 PlaybackParameters. Any other index expects
     * TrackSelectionParameters, and a mismatch fails with a ClassCastException in get.
     */
    public PlayerStateUpdater(SimpleBasePlayer.State state, Object obj, int i) {
        this.caseIndex = i;
        this.state = state;
        this.argument = obj;
    }

    @Override
    public final Object get() {
        int i = this.caseIndex;
        Object obj = this.argument;
        switch (i) {
            case 0:
                return SimpleBasePlayer.a(this.state, (Size) obj);
            case 1:
                return SimpleBasePlayer.Ë(this.state, (MediaMetadata) obj);
            case 2:
                return SimpleBasePlayer.õ(this.state, (SurfaceHolder) obj);
            case 3:
                return SimpleBasePlayer.ô(this.state, (SurfaceView) obj);
            case 4:
                return SimpleBasePlayer.Û(this.state, (AudioAttributes) obj);
            case 5:
                // Case 5 passes the player first and the state second, unlike every other case.
                return SimpleBasePlayer.ì((SimpleBasePlayer) obj, this.state);
            case 6:
                return SimpleBasePlayer.Ó(this.state, (PlaybackParameters) obj);
            default:
                return SimpleBasePlayer.æ(this.state, (TrackSelectionParameters) obj);
        }
    }

    /**
     * Shortcut constructor for case 5, where the argument is the player itself.
     */
    public PlayerStateUpdater(SimpleBasePlayer player, SimpleBasePlayer.State state) {
        this.caseIndex = 5;
        this.argument = player;
        this.state = state;
    }
}
