/*
 * Runnable that passes a stored ad and ad unit id to one of three static MaxFullscreenAdImpl
 * methods, chosen by the action code fixed at construction.
 */
package com.rallevex.recgo;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class AdRunnable implements Runnable {
    public final int action;
    public final MaxFullscreenAdImpl ad;
    public final String adUnitId;

    public AdRunnable(MaxFullscreenAdImpl impl, String adUnitId, int action) {
        this.action = action;
        this.ad = impl;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        // Actions 0 and 1 each select their own method; every other value falls through to the
        // third.
        switch (this.action) {
            case 0:
                MaxFullscreenAdImpl.Á(this.ad, this.adUnitId);
                return;
            case 1:
                MaxFullscreenAdImpl.È(this.ad, this.adUnitId);
                return;
            default:
                MaxFullscreenAdImpl.Ç(this.ad, this.adUnitId);
                return;
        }
    }
}
