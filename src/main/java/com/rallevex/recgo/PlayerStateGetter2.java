/*
 * Deferred getter that reads one value from a SimpleBasePlayer state through a static
 * SimpleBasePlayer accessor, chosen by the index fixed at construction.
 */
package com.rallevex.recgo;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateGetter2 implements ValueProvider5 {
    public final int index;
    public final SimpleBasePlayer.State state;


    public PlayerStateGetter2(SimpleBasePlayer.State state, int index) {
        this.index = index;
        this.state = state;
    }

    public final Object get() {
        // Indices 0 to 6 each pick their own accessor; any other index, including a negative one,
        // uses Æ.
        switch (this.index) {
            case 0:
                return SimpleBasePlayer.ç(this.state);
            case 1:
                return SimpleBasePlayer.î(this.state);
            case 2:
                return SimpleBasePlayer.ã(this.state);
            case 3:
                return SimpleBasePlayer.d(this.state);
            case 4:
                return SimpleBasePlayer.â(this.state);
            case 5:
                return SimpleBasePlayer.Å(this.state);
            case 6:
                return SimpleBasePlayer.Í(this.state);
            default:
                return SimpleBasePlayer.Æ(this.state);
        }
    }
}
