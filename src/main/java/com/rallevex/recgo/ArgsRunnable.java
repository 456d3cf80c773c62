/*
 * Stores up to five arguments and a kind selector, so that one Runnable can defer one of three
 * static calls. The run method casts the stored fields back to the parameter types that the chosen
 * call expects. Whoever builds an instance decides which branch runs and must supply matching
 * objects.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.sdk.AppLovinAd;

public final class ArgsRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Sets kind to 2, so run takes the default branch. The activity goes into fourth and the view
     * group into fifth, the same slots the default branch reads them back from.
     */
    public ArgsRunnable(com.applovin.impl.n2 n2Var, Lifecycle lifecycle, AppLovinAd appLovinAd, ViewGroup viewGroup, Activity activity) {
        this.kind = 2;
        this.first = n2Var;
        this.second = lifecycle;
        this.third = appLovinAd;
        this.fifth = viewGroup;
        this.fourth = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 or 1 falls to the default branch. A field of the wrong type for
        // the chosen branch fails with ClassCastException only when run executes, not at
        // construction.
        switch (this.kind) {
            case 0:
                MediationServiceImpl.Æ((MediationServiceImpl) this.first, (com.applovin.impl.c3) this.second, (com.applovin.impl.mediation.h) this.third, (Activity) this.fourth, (com.applovin.impl.mediation.ads.a.a_2) this.fifth);
                return;
            case 1:
                com.applovin.impl.e1.Å((com.applovin.impl.e1) this.first, (View) this.second, (FrameLayout) this.third, (ViewTreeObserver) this.fourth, (LayoutChangeCallback) this.fifth);
                return;
            default:
                com.applovin.impl.n2.À((com.applovin.impl.n2) this.first, (Lifecycle) this.second, (AppLovinAd) this.third, (ViewGroup) this.fifth, (Activity) this.fourth);
                return;
        }
    }

    /**
     * In this generic form, the caller must pass objects whose types match the casts in the branch
     * that i selects.
     */
    public ArgsRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }
}
