/*
 * Value type with no fields. Any two PlayerOptions are equal, the hash is a fixed number, and
 * toString reports a fixed list of option values.
 */
package com.rallevex.recgo;

public final class PlayerOptions {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayerOptions)) return false;
        ((PlayerOptions) other).getClass();
        // Both operands are the same constant, so this is true for every PlayerOptions.
        return (Float.compare(-1.0f, -1.0f) == 0);
    }

    @Override
    public final int hashCode() {
        return (Float.floatToIntBits(-1.0f) - 623475445) * 31 + 1237;
    }

    @Override
    public final String toString() {
        return "Option(loopVideos=false, autoPlay=true, icPlayId=2131231257, icPauseId=2131231253, icPlay2Id=2131231386, icPause2Id=2131231385, initAutoHideBar=true, orientationLocked=true, brightness=-1.0, allowDownGesture=false)";
    }
}
