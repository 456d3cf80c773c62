/*
 * Lifecycle observer that builds an AppLovin MAX banner when its owner is created and tears it
 * down when the owner is destroyed. On create it gets an Activity from a Fragment or Activity
 * owner, starts a banner load, wraps the banner in a padded FrameLayout and hands that wrapper to
 * the callbacks. On destroy it drops the callbacks, then detaches and destroys the banner. The
 * callbacks are read only during onCreate, so they must be set before then.
 */
package com.rallevex.ad.impl.applovin;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rallevex.recgo.ValueCallback3;

import com.applovin.mediation.ads.MaxAdView;
import com.rallevex.recgo.BannerAdListener;
import com.rallevex.recgo.Provider3;
import com.rallevex.recgo.R;

public final class ApplovinBannerAd implements DefaultLifecycleObserver {
    /**
     * Holds the banner between onCreate and onDestroy; it is null before creation and after
     * destruction.
     */
    public final String adUnitId;
    public MaxAdView adView;
    public final BannerAdListener adListener;
    public ValueCallback3 onLoaded;
    public Provider3 onPreLoad;
    public Provider3 onDestroyCallback;
    public ValueCallback3 onError;

    public ApplovinBannerAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.adListener = new BannerAdListener(this);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Context activity;
        // A Fragment with no Activity, or an owner of any other type, leaves this null, and then
        // no banner is built.
        if (lifecycleOwner instanceof Fragment) {
            activity = ((Fragment) lifecycleOwner).getActivity();
        } else if (lifecycleOwner instanceof Activity) {
            activity = (Activity) lifecycleOwner;
        } else {
            activity = null;
        }
        if (activity != null) {
            // The view is built with the application context. Its width fills the parent and its
            // height comes from the banner_height dimension.
            MaxAdView maxAdView = new MaxAdView(this.adUnitId, activity.getApplicationContext());
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxAdView.getResources().getDimensionPixelSize(R.dimen.banner_height)));
            maxAdView.setListener(this.adListener);
            maxAdView.setId(View.generateViewId());
            maxAdView.loadAd();
            this.adView = maxAdView;
            // Converts 8 dp to whole pixels for the top and bottom padding; at a display density
            // of 2.0 this gives 16 px.
            int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, activity.getResources().getDisplayMetrics());
            FrameLayout frameLayout = new FrameLayout(activity.getApplicationContext());
            frameLayout.setId(View.generateViewId());
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            frameLayout.setClickable(false);
            frameLayout.setPadding(0, applyDimension, 0, applyDimension);
            frameLayout.addView(maxAdView);
            // Both callbacks run right after loading starts, onPreLoad first, then onLoaded with
            // the wrapper rather than the bare banner.
            Provider3 actionCallback = this.onPreLoad;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
            ValueCallback3 valueCallback = this.onLoaded;
            if (valueCallback != null) {
                valueCallback.invoke(frameLayout);
            }
            // The field is read again and null-checked, so the banner is hidden only if it still
            // exists after the callbacks ran; this method never makes it visible.
            MaxAdView maxAdView2 = this.adView;
            if (maxAdView2 != null) {
                maxAdView2.setVisibility(View.GONE);
            }
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        ViewGroup viewGroup;
        // The load and error callbacks are cleared first. onDestroyCallback is cleared last
        // because it is invoked below, and only when a banner exists.
        this.onLoaded = null;
        this.onError = null;
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            Provider3 actionCallback = this.onDestroyCallback;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
            // The banner is removed from its parent, normally the padded wrapper, before it is
            // destroyed and forgotten.
            ViewParent parent = maxAdView.getParent();
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            } else {
                viewGroup = null;
            }
            if (viewGroup != null) {
                viewGroup.removeView(maxAdView);
            }
            maxAdView.destroy();
            this.adView = null;
        }
        this.onPreLoad = null;
        this.onDestroyCallback = null;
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
