/*
 * Event for a listener set that passes the stored repeat mode to each player event listener's
 * onRepeatModeChanged.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeEvent implements ListenerSet.Event {
    public final int repeatMode;

    public RepeatModeEvent(int i) {
        this.repeatMode = i;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.EventListener) obj).onRepeatModeChanged(this.repeatMode);
    }
}
