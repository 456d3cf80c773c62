/*
 * Delivers one player event, chosen by eventType, to each listener the ListenerSet hands to
 * invoke, reading the value from the shared PlayerState. Codes 0 to 6 each select one callback,
 * and any other code reports playback parameters. Each call reads the state object's current
 * fields rather than values copied at construction.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final PlayerState state;

    public PlayerEventInvoker(PlayerState playerState, int i) {
        this.eventType = i;
        this.state = playerState;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.eventType;
        Player.EventListener eventListener = (Player.EventListener) obj;
        switch (i) {
            case 0:
                eventListener.onPlayerError(this.state.playbackError);
                return;
            case 1:
                eventListener.onStaticMetadataChanged(this.state.staticMetadata);
                return;
            case 2:
                PlayerState playerState = this.state;
                // Both the older and the newer loading callbacks get the same value, so a listener
                // overriding either one is notified.
                eventListener.onLoadingChanged(playerState.isLoading);
                eventListener.onIsLoadingChanged(playerState.isLoading);
                return;
            case 3:
                PlayerState playerState2 = this.state;
                eventListener.onPlayerStateChanged(playerState2.playWhenReady, playerState2.playbackState);
                return;
            case 4:
                eventListener.onPlaybackStateChanged(this.state.playbackState);
                return;
            case 5:
                eventListener.onPlaybackSuppressionReasonChanged(this.state.playbackSuppressionReason);
                return;
            case 6:
                eventListener.onIsPlayingChanged(com.google.android.exoplayer2.uc0.Ç(this.state));
                return;
            // Covers every code other than 0 to 6.
            default:
                eventListener.onPlaybackParametersChanged(this.state.playbackParameters);
                return;
        }
    }
}
