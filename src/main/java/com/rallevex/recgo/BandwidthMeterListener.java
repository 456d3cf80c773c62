/*
 * Forwards network-type change callbacks to one of two bandwidth meters, chosen by the kind value
 * given at construction: kind 0 goes to a DefaultBandwidthMeter and any other value goes to an
 * ExperimentalBandwidthMeter.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthMeterListener implements NetworkTypeObserver.Listener {
    public final int kind;
    public final Object target;

    public BandwidthMeterListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onNetworkTypeChanged(int i) {
        // The target must be the meter type that matches kind, or the cast throws
        // ClassCastException when a change arrives.
        switch (this.kind) {
            case 0:
                DefaultBandwidthMeter.À((DefaultBandwidthMeter) this.target, i);
                break;
            default:
                ExperimentalBandwidthMeter.À((ExperimentalBandwidthMeter) this.target, i);
                break;
        }
    }
}
