/*
 * Loads one native ad for a configured unit id and routes its events to callbacks held in mutable
 * fields. load() stores the load callback, container and destroy callback, then loadAd builds a
 * loader from AdLoaderBuilderCreator. It attaches a NativeAdLoadedHandler, adds video options when
 * enabled, adds the adListener, and sends the request either on a background executor or on the
 * calling thread. attach() supplies the click and view callbacks, so clicks before it are only
 * logged. destroy() removes the container, destroys the native ad and drops most callbacks.
 */
package com.rallevex.ad.impl.admob

import android.content.Context
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rallevex.recgo.AdClickType
import com.rallevex.recgo.AdClientHolder
import com.rallevex.recgo.AdConfig
import com.rallevex.recgo.AdError
import com.rallevex.recgo.AdExecutors
import com.rallevex.recgo.AdFeatureSwitches
import com.rallevex.recgo.AdFlags
import com.rallevex.recgo.AdFrameLayout
import com.rallevex.recgo.AdListenerWrapper
import com.rallevex.recgo.AdLoadError
import com.rallevex.recgo.AdLoadStatus
import com.rallevex.recgo.AdLoaderBuilderCreator
import com.rallevex.recgo.AdLoaderBuilderDelegate
import com.rallevex.recgo.AdLoaderClient
import com.rallevex.recgo.AdLogger
import com.rallevex.recgo.AdRequestConverter
import com.rallevex.recgo.AdRequestParams
import com.rallevex.recgo.AdRequestSpec
import com.rallevex.recgo.AdSettingsHolder
import com.rallevex.recgo.BaseNativeAd
import com.rallevex.recgo.ContextChecks
import com.rallevex.recgo.DebugFlags
import com.rallevex.recgo.DebugLogger
import com.rallevex.recgo.LoadAdTask
import com.rallevex.recgo.MediaContent
import com.rallevex.recgo.MediationAdapterFactory
import com.rallevex.recgo.NativeAd
import com.rallevex.recgo.NativeAdListener
import com.rallevex.recgo.NativeAdLoadedHandler
import com.rallevex.recgo.NativeAdLoadedListenerWrapper
import com.rallevex.recgo.NativeAdOptionsParcel
import com.rallevex.recgo.NoOpAdLoader
import com.rallevex.recgo.NoOpAdLoaderBuilder
import com.rallevex.recgo.VideoSettings
import com.rallevex.recgo.VideoSettingsParcel

internal class AdmobNativeAd(
    val adId: String,
    val adConfig: AdConfig
) : BaseNativeAd(), DefaultLifecycleObserver {

    /**
     * Load result sink. adListener calls it only on failure, passing null view and media, status
     * LoadError and an AdLoadError built from the error's code and message.
     */
    var adLoadCallback: ((View?, MediaContent?, AdLoadStatus, AdLoadError?) -> Unit)? = null
    var adContainer2: ViewGroup? = null
    /**
     * Set by load and cleared when load's lifecycle owner is destroyed; destroy() leaves it in
     * place.
     */
    var destroyCallback: (() -> Unit)? = null

    var nativeAd: NativeAd? = null

    var impressionCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var clickCallback: ((AdClickType) -> Unit)? = null
    var viewCallback: ((View) -> Unit)? = null

    /**
     * adContainer is detached and nulled only when it is an AdFrameLayout. viewCallback and
     * destroyCallback survive, while nativeAd is destroyed before it is nulled.
     */
    override fun destroy() {
        adLoadCallback = null
        (adContainer as? AdFrameLayout)?.let { ad ->
            (ad.parent as? ViewGroup)?.removeView(ad)
            adContainer = null
        }
        nativeAd?.destroy()
        nativeAd = null
        impressionCallback = null
        dismissCallback = null
        clickCallback = null
    }

    override fun load(
        contentView: ViewGroup,
        lifecycleOwner: LifecycleOwner?,
        onDestroyed: (() -> Unit)?,
        onLoaded: ((View?, MediaContent?, AdLoadStatus, AdLoadError?) -> Unit)?
    ) {
        adLoadCallback = onLoaded
        adContainer2 = contentView
        destroyCallback = onDestroyed
        // This observer clears only destroyCallback; the request already sent goes on.
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroyCallback = null
            }
        })
        // The application context is passed on, so the loader and NativeAdLoadedHandler get it
        // rather than the view's own context.
        contentView.context.applicationContext.let {
            loadAd(it)
        }
    }

    override fun setImpressionCallback(callback: (() -> Unit)?) {
        impressionCallback = callback
    }

    override fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * Until attach runs, clickCallback is null and clicks are only logged. When the owner is
     * destroyed, the AdFrameLayout container is removed from its parent, but unlike destroy()
     * adContainer keeps its reference.
     */
    override fun attach(
        lifecycleOwner: LifecycleOwner,
        onViewReady: ((View) -> Unit)?,
        onClick: ((AdClickType) -> Unit)?
    ) {
        clickCallback = onClick
        viewCallback = onViewReady
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clickCallback = null
                (adContainer as? AdFrameLayout)?.also { adView ->
                    val parent = adView.parent as? ViewGroup
                    parent?.removeView(adView)
                }
            }
        })
    }

    val adListener = object : NativeAdListener() {
        override fun onAdClicked() {
            val str = "AdmobNativeAd: " + (if (mediaContent?.isVideo == true) "VideoAdClicked" else "ImageAdClicked")
            if (DebugFlags.enabled) {
                DebugLogger.instance.invoke(str)
            }
            // Example: mediaContent null, or isVideo false, reports ImageAdClick; only isVideo ==
            // true reports VideoAdClick.
            clickCallback?.invoke(if (mediaContent?.isVideo == true) AdClickType.VideoAdClick else AdClickType.ImageAdClick)
        }

        override fun onAdFailedToLoad(error: AdError) {
            // For domain d, code 3 and message m this gives "domain: d, code: 3, message: m".
            val errorDetails = "domain: ${error.domain}, code: ${error.code}, " + "message: ${error.message}"
            val msg = "AdmobNativeAd: Failed to load native ad with error $errorDetails"
            if (DebugFlags.enabled) {
                DebugLogger.instance.invoke(msg)
            }
            adLoadCallback?.invoke(null, null, AdLoadStatus.LoadError, AdLoadError(error.code, error.message))
        }
    }

    /**
     * Read by onAdClicked to choose the click type; null counts as an image ad.
     */
    var mediaContent: MediaContent? = null

    fun loadAd(context: Context) {
        // When adId equals one fixed unit id and video is enabled, a second fixed id is requested
        // instead; any other adId is used as given.
        val id = if (adId == "ca-app-pub-3940256099942544/2247696110" && adConfig.videoEnabled) "ca-app-pub-3940256099942544/1044960115" else adId
        ContextChecks.checkNotNull(context, "context cannot be null")
        val builderFactory = AdClientHolder.instance.builderFactory
        val adapterFactory = MediationAdapterFactory()
        // The cast throws ClassCastException if create returns another builder type.
        val adLoader = AdLoaderBuilderCreator(builderFactory, context, id, adapterFactory)
            .create(context, false) as AdLoaderBuilderDelegate
        val loadedHandler = NativeAdLoadedHandler(this, context)
        // A RemoteException here is logged, and loading goes on without the native-loaded
        // listener.
        try {
            adLoader.setNativeAdLoadedListener(NativeAdLoadedListenerWrapper(loadedHandler))
        } catch (e: RemoteException) {
            AdLogger.logAtLevel(5)
        }
        // Native ad options, including AdChoices placement and media aspect ratio, are set only
        // when video is enabled; otherwise none are set.
        if (adConfig.videoEnabled) {
            val videoSettings = VideoSettings.Builder().apply {
                startMuted = adConfig.startMuted
            }.let {
                VideoSettings(it)
            }
            val aspectRatio = adConfig.mediaAspectRatio
            val choicesPlacement = adConfig.adChoicesPlacement
            try {
                adLoader.setNativeAdOptions(
                    NativeAdOptionsParcel(
                        4, false, -1, false, choicesPlacement,
                        VideoSettingsParcel(videoSettings), false, aspectRatio, 0, false, 0
                    )
                )
            } catch (e: RemoteException) {
                AdLogger.logAtLevel(5)
            }
        }

        val listener = adListener
        try {
            adLoader.setAdListener(AdListenerWrapper(listener))
        } catch (e: RemoteException) {
            AdLogger.logAtLevel(5)
        }

        // If build throws, a client around NoOpAdLoader is used instead, so the request steps
        // below still run.
        val loader = try {
            AdLoaderClient(context, adLoader.build(), AdRequestConverter.DEFAULT)
        } catch (e: RemoteException) {
            AdLogger.logAtLevel(6)
            AdLoaderClient(context, NoOpAdLoader(NoOpAdLoaderBuilder()), AdRequestConverter.DEFAULT)
        }
        val requestParams = AdRequestParams()
        requestParams.testDeviceIds.add("TEST_DEVICE_ID_PLACEHOLDER")
        val adRequest = AdRequestSpec(requestParams)
        // Flags are initialized with the loader's context before the feature switch and the flag
        // store are read.
        AdFlags.initialize(loader.context)
        // The background path needs both the backgroundLoading switch and the backgroundLoadFlag
        // value to be true. Its return skips the direct load, so the request goes out once.
        if (AdFeatureSwitches.backgroundLoading.get() as Boolean) {
            val flag = AdFlags.backgroundLoadFlag
            if (AdSettingsHolder.instance.flagStore.getValue(flag) as Boolean) {
                // Load on the background executor when the feature flag allows it
                AdExecutors.background.execute(LoadAdTask(loader, adRequest, 0))
                return
            }
        }
        try {
            // Direct path: the spec is converted with the loader's context and loaded on the
            // current thread; a RemoteException is only logged.
            loader.delegate.loadAd(loader.converter.convert(loader.context, adRequest))
        } catch (e: RemoteException) {
            AdLogger.logAtLevel(6)
        }
    }
}
