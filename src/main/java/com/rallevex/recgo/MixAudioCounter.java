/*
 * Holds five int counters and five boolean flags with value-based equality and hashing. It renders
 * them as text in two formats: toString in data-class style, and describe, which also prints three
 * sizes supplied by the caller. The fields are public and mutable, and nothing in this class
 * changes them, so their values come entirely from outside code.
 */
package com.rallevex.recgo;

public final class MixAudioCounter {
    public int micCallbackCount;

    public int playerCallbackCount;

    public int mixCount;
    public int bufferCreateCount;
    public int pauseCount;

    public boolean pauseStart;
    public boolean paused;
    public boolean stopped;
    public boolean releaseStart;
    public boolean released;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MixAudioCounter) {
                MixAudioCounter mixAudioCounter = (MixAudioCounter) other;
                if (this.micCallbackCount != mixAudioCounter.micCallbackCount || this.playerCallbackCount != mixAudioCounter.playerCallbackCount || this.mixCount != mixAudioCounter.mixCount || this.bufferCreateCount != mixAudioCounter.bufferCreateCount || this.pauseCount != mixAudioCounter.pauseCount || this.pauseStart != mixAudioCounter.pauseStart || this.paused != mixAudioCounter.paused || this.stopped != mixAudioCounter.stopped || this.releaseStart != mixAudioCounter.releaseStart || this.released != mixAudioCounter.released) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (((((((((((((((((this.micCallbackCount * 31) + this.playerCallbackCount) * 31) + this.mixCount) * 31) + this.bufferCreateCount) * 31) + this.pauseCount) * 31) + (this.pauseStart ? 1231 : 1237)) * 31) + (this.paused ? 1231 : 1237)) * 31) + (this.stopped ? 1231 : 1237)) * 31) + (this.releaseStart ? 1231 : 1237)) * 31) + (this.released ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder buildAll = new StringBuilder().append("MixAudioCounter(micCallbackCount=");
        buildAll.append(this.micCallbackCount).append(", playerCallbackCount=");
        buildAll.append(this.playerCallbackCount).append(", mixCount=");
        buildAll.append(this.mixCount).append(", bufferCreateCount=");
        buildAll.append(this.bufferCreateCount).append(", pauseCount=");
        buildAll.append(this.pauseCount).append(", pauseStart=");
        buildAll.append(this.pauseStart).append(", paused=");
        buildAll.append(this.paused).append(", stopped=");
        buildAll.append(this.stopped).append(", releaseStart=");
        buildAll.append(this.releaseStart).append(", released=");
        buildAll.append(this.released).append(')');
        return buildAll.toString();
    }

    /**
     * Uses "name: value" pairs and inserts the three caller-supplied sizes after
     * bufferCreateCount; they are printed only, not stored. The double space before pauseCount is
     * part of the output.
     */
    public final String describe(int poolSize, int micSize, int playerSize) {
        StringBuilder sb = new StringBuilder();
        sb.append("micCallbackCount: ");
        sb.append(this.micCallbackCount);
        sb.append(", playerCallbackCount: ");
        sb.append(this.playerCallbackCount);
        sb.append(", mixCount: ");
        sb.append(this.mixCount);
        sb.append(", bufferCreateCount: ");
        sb.append(this.bufferCreateCount);
        sb.append(", poolSize: ");
        sb.append(poolSize);
        sb.append(", micSize: ");
        sb.append(micSize);
        sb.append(", playerSize: ");
        sb.append(playerSize);
        sb.append(",  pauseCount: ");
        sb.append(this.pauseCount);
        sb.append(", pauseStart: ");
        sb.append(this.pauseStart);
        sb.append(", paused: ");
        sb.append(this.paused);
        sb.append(", stopped: ");
        sb.append(this.stopped);
        sb.append(", releaseStart: ");
        sb.append(this.releaseStart);
        sb.append(", released: ");
        sb.append(this.released);
        return sb.toString();
    }
}
