/*
 * Single adapter that implements several AppLovin callback interfaces and the Media3
 * DefaultTrackSelector.TrackInfo.Factory, holding four untyped captured arguments. Each callback
 * method casts those arguments to the types its static target expects. It then forwards them,
 * followed by the callback's own parameters. What the four fields mean therefore depends on which
 * interface the instance is used through. An instance built for one callback fails with
 * ClassCastException if invoked through another.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.graphics.Point;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.List;

import org.json.JSONObject;

public final class CallbackBridge implements com.applovin.impl.sdk.d.a, DefaultTrackSelector.TrackInfo.Factory, com.applovin.impl.sdk.c.c_2, com.applovin.impl.s2.a, com.applovin.impl.d.b {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Arguments are stored untyped and in order. They must match the types of whichever callback
     * will be invoked, because the casts happen only when that callback runs.
     */
    public CallbackBridge(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public void a(Activity activity) {
        com.applovin.impl.l.À((com.applovin.impl.r2) this.firstArg,
                (com.applovin.impl.n) this.secondArg,
                (com.applovin.impl.o) this.thirdArg,
                (com.applovin.impl.sdk.k) this.fourthArg,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // The four captured values go ahead of the factory's own arguments. So firstArg must be
        // DefaultTrackSelector.Parameters, secondArg a String, thirdArg an int array and fourthArg
        // a Point.
        return DefaultTrackSelector.Ã((DefaultTrackSelector.Parameters) this.firstArg, (String) this.secondArg, (int[]) this.thirdArg, (Point) this.fourthArg, i, trackGroup, iArr);
    }

    @Override
    public void a(com.applovin.impl.j2 j2Var, com.applovin.impl.r2 r2Var) {
        com.applovin.impl.l.Á((com.applovin.impl.l) this.firstArg,
                (com.applovin.impl.sdk.k) this.secondArg,
                (com.applovin.impl.n) this.thirdArg,
                (com.applovin.impl.o) this.fourthArg,
                j2Var,
                r2Var);
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b bVar) {
        AppLovinAdServiceImpl.À((AppLovinAdServiceImpl) this.firstArg,
                (AppLovinAdLoadListener) this.secondArg,
                (JSONObject) this.thirdArg,
                (com.applovin.impl.u) this.fourthArg,
                bVar);
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b bVar, String str) {
        com.applovin.impl.sdk.d.À((com.applovin.impl.sdk.d) this.firstArg,
                (com.applovin.impl.sdk.d.a) this.secondArg,
                (com.applovin.impl.sdk.c.a) this.thirdArg,
                (com.applovin.impl.u) this.fourthArg,
                bVar,
                str);
    }
}
