/*
 * Defers a call into SimpleBasePlayer: get passes the stored state and index to one of three
 * static methods, picked by type.
 */
package com.rallevex.recgo;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements ValueSupplier {

    public final int type;

    public final SimpleBasePlayer.State state;

    public final int index;

    public PlayerStateSupplier(SimpleBasePlayer.State state, int i, int type) {
        this.type = type;
        this.state = state;
        this.index = i;
    }

    @Override
    public final Object get() {
        // Types 0 and 1 each select their own method; every other value goes to the third.
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.Ö(this.state, this.index);
            case 1:
                return SimpleBasePlayer.è(this.state, this.index);
            default:
                return SimpleBasePlayer.Ô(this.state, this.index);
        }
    }
}
