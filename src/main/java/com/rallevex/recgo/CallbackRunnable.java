package com.rallevex.recgo;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Timebase;
import androidx.camera.video.Recorder;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.Map;

/**
 * Deferred call whose kind picks one of eight targets. The objects first, second and third are
 * cast differently per branch, so callers must pass the types that branch expects.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventServiceImpl.À((EventServiceImpl) this.first, (String) this.second, (Map) this.third, this.flag);
                return;
            case 1:
                Recorder recorder = (Recorder) this.first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                Timebase timebase = (Timebase) this.third;
                boolean flag = this.flag;
                // An earlier surface request that is not done yet goes through Â before it is
                // replaced. A null or finished request is left alone.
                SurfaceRequest previousRequest = recorder.Å;
                if (previousRequest != null && !previousRequest.Ç.isDone()) {
                    recorder.Å.Â();
                }
                // Flag, request and timebase are stored on the recorder before Æ is called with
                // the same request and timebase.
                recorder.Ò = flag;
                recorder.Å = surfaceRequest;
                recorder.Æ = timebase;
                recorder.Æ(surfaceRequest, timebase, true);
                return;
            case 2:
                com.applovin.impl.t2.æ(this.flag, (MaxAdListener) this.first, (String) this.second, (MaxError) this.third);
                return;
            case 3:
                com.applovin.impl.t2.Ä(this.flag, (MaxNativeAdListener) this.first, (MaxNativeAdView) this.second, (MaxAd) this.third);
                return;
            case 4:
                com.applovin.impl.t2.Ì(this.flag, (MaxAdListener) this.first, (MaxAd) this.second, (MaxError) this.third);
                return;
            case 5:
                com.applovin.impl.t2.Ã(this.flag, (MaxNativeAdListener) this.first, (String) this.second, (MaxError) this.third);
                return;
            case 6:
                com.applovin.impl.t2.å(this.flag, (MaxAdExpirationListener) this.first, (MaxAd) this.second, (MaxAd) this.third);
                return;
            // Kind 7 and any unlisted value reach this branch.
            default:
                com.applovin.impl.t2.Â(this.flag, (MaxAdListener) this.first, (MaxAd) this.second, (MaxReward) this.third);
                return;
        }
    }

    /**
     * The two constructors differ only in where flag sits in the argument list. Both store the
     * same fields.
     */
    public CallbackRunnable(boolean flag, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackRunnable(Object first, Object second, Object third, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }
}
