/*
 * Shows a banner ad tied to a lifecycle. bind stores the caller's callbacks and registers this
 * object as an observer, and no view exists until onCreate arrives. onCreate builds the ad view,
 * starts its load and hands the caller a padded container through the view-ready callback. The
 * load listener reports success by passing the ad view itself, not the container, to the shown
 * callback. onDestroy detaches and destroys the view and drops every callback, so the caller's
 * lambdas are not kept past the lifecycle.
 */
package com.rallevex.ad.impl.admob

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.rallevex.recgo.ActivityResolver
import com.rallevex.recgo.AdError
import com.rallevex.recgo.AdListener
import com.rallevex.recgo.AdRequest
import com.rallevex.recgo.AdSize
import com.rallevex.recgo.AdView
import com.rallevex.recgo.AdViewBase
import com.rallevex.recgo.Debug
import com.rallevex.recgo.LifecycleObserver
import com.rallevex.recgo.LifecycleOwner
import com.rallevex.recgo.Log

class AdmobBannerAd(
    private val adId: String,
    private val adSize: AdSize?
) : AdViewBase(), LifecycleObserver {

    private var adView: AdView? = null
    private var onViewReady: ((View) -> Unit)? = null
    private var onShown: ((View) -> Unit)? = null

    private var onAttached: (() -> Unit)? = null
    private var onDetached: (() -> Unit)? = null

    override fun bind(
        lifecycleOwner: LifecycleOwner,
        shownBlock: ((View) -> Unit)?,
        block: (View) -> Unit
    ) {
        onViewReady = block
        onShown = shownBlock

        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun setOnAttached(action: () -> Unit) {
        onAttached = action
    }

    override fun setOnDetached(action: () -> Unit) {
        onDetached = action
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * onDetached runs only when a view was actually built, and it runs before the view leaves its
     * parent.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        onViewReady = null
        adView?.let { ad ->
            onDetached?.invoke()
            ((ad.parent as? ViewGroup)?.removeView(ad))
            ad.destroy()
            adView = null
        }

        onAttached = null
        onDetached = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Without a resolvable activity no view is built, so neither onAttached nor the view-ready
        // callback fires.
        val activity = ActivityResolver.findActivity(owner) ?: return

        adView = AdView(activity.applicationContext).apply {
            // A null size from the provider falls back to the standard banner.
            setAdSize(this@AdmobBannerAd.adSize ?: AdSize.BANNER)
            adUnitId = this@AdmobBannerAd.adId
            id = View.generateViewId()

            loadAd(AdRequest(AdRequest.Builder()))
            adListener = object: AdListener() {
                override fun onAdLoaded() {
                    onShown?.invoke(this@apply)
                }

                override fun onAdFailedToLoad(p0: AdError) {
                    val msg = "AdmobBannerAd: banner FailedToLoad ${p0.message} ${p0.code}"
                    val logger = Log.printer
                    if (Debug.enabled) {
                        logger(msg)
                    }
                }
            }
        }

        // 8 dp converted to pixels and truncated, for example 16 px at density 2.0 or 21 px at
        // 2.625.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            activity.resources.displayMetrics
        ).toInt()

        val bannerHolder = FrameLayout(activity.applicationContext).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            isClickable = false
            setPadding(0, padding, 0, padding)
            addView(adView)
        }

        // setOnAttached must have been called before this point for the attach callback to run.
        onAttached?.invoke()
        onViewReady?.invoke(bannerHolder)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
