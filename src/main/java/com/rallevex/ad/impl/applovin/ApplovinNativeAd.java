/*
 * Native ad holder for an AppLovin MAX ad unit that keeps the loader, the loaded MaxAd, the shown
 * view and three callbacks. Its refresh releases all of them, and its lifecycle callbacks do
 * nothing.
 */
package com.rallevex.ad.impl.applovin;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.rallevex.recgo.NativeAdHolder;
import com.rallevex.recgo.NativeCallback;
import com.rallevex.recgo.ShowCallback;

public final class ApplovinNativeAd extends NativeAdHolder implements DefaultLifecycleObserver {
    public final boolean autoRefresh;
    public final String adUnitId;
    public NativeCallback clickCallback;
    public Function1 loadedCallback;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    public ShowCallback showCallback;

    /**
     * adLoaded is set to true at construction, before anything has been loaded through this
     * holder.
     */
    public ApplovinNativeAd(String adUnitId, boolean autoRefresh) {
        this.adUnitId = adUnitId;
        this.autoRefresh = autoRefresh;
        this.adLoaded = true;
    }

    @Override // com.rallevex.recgo.NativeAdHolder
    public final void refresh() {
        // Teardown releases the view first, then the ad, then the loader, then the callbacks. Each
        // step tolerates a null field, so refresh can run more than once or before anything was
        // loaded.
        this.showCallback = null;
        View view = this.nativeAdView;
        if (view == null) {
            view = null;
        }
        // The view is cleared from the holder and removed from any ViewGroup parent, so it no
        // longer shows on screen.
        if (view != null) {
            this.nativeAdView = null;
            ViewParent parent = view.getParent();
            ViewGroup viewGroup;
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            } else {
                viewGroup = null;
            }
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        // The ad is destroyed through the loader while the loader still exists; if no loader is
        // held, the ad reference is only dropped.
        MaxAd maxAd = this.nativeAd;
        if (maxAd != null) {
            MaxNativeAdLoader maxNativeAdLoader = this.nativeAdLoader;
            if (maxNativeAdLoader != null) {
                maxNativeAdLoader.destroy(maxAd);
            }
            this.nativeAd = null;
        }
        // The loader is destroyed last, after any ad it produced, and then forgotten.
        MaxNativeAdLoader maxNativeAdLoader2 = this.nativeAdLoader;
        if (maxNativeAdLoader2 != null) {
            maxNativeAdLoader2.destroy();
        }
        this.nativeAdLoader = null;
        this.clickCallback = null;
        this.loadedCallback = null;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }
}
