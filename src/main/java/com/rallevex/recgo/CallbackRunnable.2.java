package com.rallevex.recgo;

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

/**
 * A Runnable that makes one deferred static call. type selects the call, and target and argument
 * are passed to it. One class covers many small posted tasks.
 */
public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked at construction. A target or argument of the wrong class throws
     * ClassCastException only when run is called.
     */
    public CallbackRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0 to 28 each map to their own case. Any other value, negatives included, runs the
        // default branch.
        switch (this.type) {
            case 0:
                WeiCpt.À((WeiCpt) this.target, (com.mbridge.msdk.config.component.wei.model.a) this.argument);
                return;
            case 1:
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
                // This is the only case whose target is an array, here a Bitmap array with the
                // view as argument.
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
                // Here the argument is itself a Runnable, which is forwarded unchanged.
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
                // The argument must be a boxed Long; an Integer would throw ClassCastException.
                com.applovin.impl.sdk.n.Á((com.applovin.impl.sdk.n) this.target, (Long) this.argument);
                return;
            case 27:
                com.applovin.impl.n2.Ä((com.applovin.impl.n2) this.target, (Context) this.argument);
                return;
            case 28:
                com.applovin.impl.n2.Ã((com.applovin.impl.n2) this.target, (AppLovinAd) this.argument);
                return;
            default:
                com.applovin.impl.n2.Å((com.applovin.impl.n2) this.target, (com.applovin.impl.sdk.ad.b) this.argument);
                return;
        }
    }
}
