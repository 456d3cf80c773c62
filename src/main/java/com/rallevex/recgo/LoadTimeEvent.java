/*
 * Holds one long, a load start time in milliseconds, which is set once in the constructor.
 */
package com.rallevex.recgo;

/**
 * The event of an ad that loaded, with the time (ms) its load started.
 */
public final class LoadTimeEvent {
    public final long loadStartTime;

    public LoadTimeEvent(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }
}
