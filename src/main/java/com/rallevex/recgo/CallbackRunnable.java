/*
 * A Runnable that holds one deferred call and makes it when run: kind picks the call, and the
 * stored objects are cast back to the parameter types that call expects. Kinds 0 to 6 and the
 * default use the flag plus first, second and third. Kind 8 uses type, target and argument through
 * runByType instead. The fields are final and set once by one of three constructors, so an
 * instance makes the same call every time it runs. Because everything is stored as Object, a wrong
 * type only appears as a ClassCastException inside run.
 */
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

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import java.lang.ref.WeakReference;
import java.util.Map;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run. 8 goes to runByType, and any value other than 0 to 6 or 8,
     * including 7, reaches the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    /**
     * Selects the branch in runByType and is only read when kind is 8.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the three objects and then the flag to EventServiceImpl.À, so
                // second must be a String and third a Map.
                EventServiceImpl.À((EventServiceImpl) this.first, (String) this.second, (Map) this.third, this.flag);
                return;
            case 1:
                // Kind 1 works on the Recorder's fields directly instead of making one static
                // call.
                Recorder recorder = (Recorder) this.first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                Timebase timebase = (Timebase) this.third;
                boolean flag = this.flag;
                // The held request is read before the fields are overwritten, so the earlier
                // SurfaceRequest is still reachable for the Â() call when its Ç is not yet done.
                SurfaceRequest previousRequest = recorder.Å;
                // A null earlier request skips the Â() call.
                if (previousRequest != null && !previousRequest.Ç.isDone()) {
                    recorder.Å.Â();
                }
                // The new flag, request and timebase are all stored before recorder.Æ is called
                // with that same request and timebase.
                recorder.Ò = flag;
                recorder.Å = surfaceRequest;
                recorder.Æ = timebase;
                recorder.Æ(surfaceRequest, timebase, true);
                return;
            case 2:
                // Kinds 2 to 6 each call a different static method of com.applovin.impl.t2,
                // passing the flag first and then the three objects cast to that method's
                // parameter types.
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
            case 8:
                runByType();
                return;
            default:
                // Reached for kind 7 and any other unmatched kind, so third must then be a
                // MaxReward.
                com.applovin.impl.t2.Â(this.flag, (MaxAdListener) this.first, (MaxAd) this.second, (MaxReward) this.third);
                return;
        }
    }

    /**
     * Takes the flag first and the three objects after it. It sets the same fields as the next
     * constructor, which takes the flag after the objects, and leaves type at 0 with target and
     * argument null.
     */
    public CallbackRunnable(boolean flag, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.type = 0;
        this.target = null;
        this.argument = null;
    }

    /**
     * Sets the same fields as the constructor above, with the flag in the fourth position.
     */
    public CallbackRunnable(Object first, Object second, Object third, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.type = 0;
        this.target = null;
        this.argument = null;
    }


    /**
     * Always sets kind to 8, so run hands off to runByType. The flag and the three objects stay
     * false and null.
     */
    public CallbackRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.kind = 8;
        this.first = null;
        this.second = null;
        this.third = null;
        this.flag = false;
    }

    /**
     * Kind 8: the call is picked by type, with target and argument passed to it.
     */
    public final void runByType() {
        // Each type value maps to one static method that takes target first and argument second.
        // Values of 29 and up, or negative values, fall to the default.
        switch (this.type) {
            case 0:
                // Types 0, 1, 3, 9, 10 and 12 call into com.mbridge classes, and the others call
                // into com.applovin classes.
                WeiCpt.À((WeiCpt) this.target, (com.mbridge.msdk.config.component.wei.model.a) this.argument);
                return;
            case 1:
                // Here target and argument are both Strings, passed as two plain values.
                com.mbridge.msdk.config.manager.a.À((String) this.target, (String) this.argument);
                return;
            case 2:
                com.applovin.impl.adview.a.À((com.applovin.impl.adview.a) this.target, (MotionEvent) this.argument);
                return;
            case 3:
                com.mbridge.msdk.config.component.info.provider.subprovider.a.Á(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.a) this.target, (Context) this.argument);
                return;
            case 4:
                com.applovin.impl.adview.a.Ë((com.applovin.impl.adview.a) this.target, (WebView) this.argument);
                return;
            case 5:
                com.applovin.impl.adview.a.Ç((com.applovin.impl.adview.a) this.target, (AppLovinAd) this.argument);
                return;
            case 6:
                com.applovin.impl.a2.Ë((com.applovin.impl.a2) this.target, (String) this.argument);
                return;
            case 7:
                com.applovin.impl.sdk.nativeAd.b.Á((com.applovin.impl.sdk.nativeAd.b) this.target, (AppLovinNativeAdImpl) this.argument);
                return;
            case 8:
                com.applovin.impl.mediation.b.À((com.applovin.impl.mediation.b) this.target, (com.applovin.impl.c3) this.argument);
                return;
            case 9:
                // Here target is a Bitmap array rather than the object that owns the method.
                com.mbridge.msdk.config.dynamic.utils.image.b.À((Bitmap[]) this.target, (ImageView) this.argument);
                return;
            case 10:
                com.mbridge.msdk.config.dynamic.utils.image.b.Å((ImageView) this.target,
                        (com.mbridge.msdk.video.dynview.shape.a) this.argument);
                return;
            case 11:
                com.applovin.impl.mediation.c.À((com.applovin.impl.mediation.c) this.target, (com.applovin.impl.c3) this.argument);
                return;
            case 12:
                com.mbridge.msdk.config.component.info.provider.subprovider.e.Ä(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.e) this.target, (Context) this.argument);
                return;
            case 13:
                com.applovin.impl.f0.Á((com.applovin.impl.f0) this.target, (SensorEventListener) this.argument);
                return;
            case 14:
                com.applovin.impl.f4.Á((com.applovin.impl.f4) this.target, (String) this.argument);
                return;
            case 15:
                com.applovin.impl.f4.Ä((com.applovin.impl.f4) this.target, (WebView) this.argument);
                return;
            case 16:
                com.applovin.impl.g6.Â((com.applovin.impl.g6) this.target, (MaxErrorImpl) this.argument);
                return;
            case 17:
                com.applovin.impl.mediation.h.Æ((com.applovin.impl.mediation.h) this.target, (Runnable) this.argument);
                return;
            case 18:
                com.applovin.impl.h8.Á((com.applovin.impl.h8) this.target, (WeakReference) this.argument);
                return;
            case 19:
                com.applovin.impl.sdk.k.Ç((com.applovin.impl.sdk.k) this.target, (AppLovinSdkInitializationConfiguration) this.argument);
                return;
            case 20:
                com.applovin.impl.sdk.k.Á((com.applovin.impl.sdk.k) this.target, (String) this.argument);
                return;
            case 21:
                com.applovin.impl.sdk.l.Á((com.applovin.impl.sdk.l) this.target, (AppLovinBidTokenCollectionListener) this.argument);
                return;
            case 22:
                com.applovin.impl.l5.Á((com.applovin.impl.l5) this.target, (com.applovin.impl.k3) this.argument);
                return;
            case 23:
                com.applovin.impl.m3.À((com.applovin.impl.m3) this.target, (Context) this.argument);
                return;
            case 24:
                com.applovin.impl.m8.Ä((com.applovin.impl.m8) this.target, (String) this.argument);
                return;
            case 25:
                com.applovin.impl.m8.Á((com.applovin.impl.m8) this.target, (WebView) this.argument);
                return;
            case 26:
                // The argument must be a boxed Long. A null passes the cast unchanged.
                com.applovin.impl.sdk.n.Á((com.applovin.impl.sdk.n) this.target, (Long) this.argument);
                return;
            case 27:
                com.applovin.impl.n2.Ä((com.applovin.impl.n2) this.target, (Context) this.argument);
                return;
            case 28:
                com.applovin.impl.n2.Ã((com.applovin.impl.n2) this.target, (AppLovinAd) this.argument);
                return;
            default:
                // Covers every type not matched above, so argument must then be a
                // com.applovin.impl.sdk.ad.b.
                com.applovin.impl.n2.Å((com.applovin.impl.n2) this.target, (com.applovin.impl.sdk.ad.b) this.argument);
                return;
        }
    }
}
