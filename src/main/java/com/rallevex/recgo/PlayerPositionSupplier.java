/*
 * Supplies one value from a media player, chosen by positionType: 0 gives the current position, 1
 * the buffered position, 2 the content position, 3 the content buffered position, and any other
 * value the total buffered duration. Each get call reads the player fresh.
 */
package com.rallevex.recgo;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final int positionType;
    public final Player player;

    public PlayerPositionSupplier(Player player, int i) {
        this.positionType = i;
        this.player = player;
    }

    @Override
    public final long get() {
        switch (this.positionType) {
            case 0:
                return this.player.getCurrentPosition();
            case 1:
                return this.player.getBufferedPosition();
            case 2:
                return this.player.getContentPosition();
            case 3:
                return this.player.getContentBufferedPosition();
            default:
                return this.player.getTotalBufferedDuration();
        }
    }
}
