/*
 * Carries only the kind that was fixed when it was constructed, and has no methods of its own.
 */
package com.rallevex.recgo;

/**
 * The listener the ad layer keeps for the events of its ads; kind tells the call sites apart.
 */
public final class AdEventListener {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }
}
