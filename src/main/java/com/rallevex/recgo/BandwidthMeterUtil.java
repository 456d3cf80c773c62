/*
 * Ignores the given meter, including null, and returns ExoPlayer's C.TIME_UNSET marker.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public abstract class BandwidthMeterUtil {

    public static long getUnsetTimeUs(BandwidthMeter bandwidthMeter) {
        return C.TIME_UNSET;
    }

}
