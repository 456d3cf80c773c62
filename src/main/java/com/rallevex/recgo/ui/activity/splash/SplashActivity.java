/*
 * Shows the launch screen, either a Lottie animation or a static launcher icon, starts app
 * services, and then calls navigateToMain directly or tries an app-open ad first. onCreate picks
 * the visuals and the start path from the launch flags in the appContext holder, which must be
 * assigned before its first read. navigateToMain enforces a 500 ms minimum splash time by choosing
 * between two coroutines. loadAndShowAd runs a chain of early exits, each navigating on or
 * reporting an AdStatus, before launching the ad load coroutine.
 */
package com.rallevex.recgo.ui.activity.splash;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.ad.AdProvider;
import com.rallevex.recgo.ActionDispatcher;
import com.rallevex.recgo.AdConfigParams;
import com.rallevex.recgo.AdLoadCoroutine;
import com.rallevex.recgo.AdPlacementHelper;
import com.rallevex.recgo.AdResultReference;
import com.rallevex.recgo.AdStatus;
import com.rallevex.recgo.AdStatusCallback;
import com.rallevex.recgo.Analytics2;
import com.rallevex.recgo.AnimatorCallbackListener;
import com.rallevex.recgo.App;
import com.rallevex.recgo.AppContainer;
import com.rallevex.recgo.AppContextHolder;
import com.rallevex.recgo.CommentPrefs;
import com.rallevex.recgo.CoroutineLauncher;
import com.rallevex.recgo.Defaults;
import com.rallevex.recgo.FrameTicker;
import com.rallevex.recgo.BaseSplashActivity;
import com.rallevex.recgo.LambdaDispatcher;
import com.rallevex.recgo.MultiActionFunction;
import com.rallevex.recgo.PromoPackages;
import com.rallevex.recgo.R;
import com.rallevex.recgo.SplashLaunchCoroutine;
import com.rallevex.recgo.SplashRedirectCoroutine;
import com.rallevex.recgo.SplashWaitCoroutine;
import com.rallevex.recgo.SwitchFunction2;
import com.rallevex.recgo.ThrottleTimestamp;
import com.rallevex.recgo.UiCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.Dispatchers;

public final class SplashActivity extends BaseSplashActivity {
    public static final int INITIAL_FLAG = 0;
    /**
     * Reference point for the 500 ms minimum in navigateToMain. It is reset when the static logo
     * is shown, so the minimum counts from that moment.
     */
    public long startTime = System.currentTimeMillis();
    public AppContextHolder appContext;
    /**
     * Volatile so writes from any thread are visible to loadAndShowAd, which skips all ad logic
     * while this is false.
     */
    public volatile boolean adLoaded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        
        applySystemBarAppearance(this, false, false);

        LottieAnimationView lottie = findViewById(R.id.lottie);
        lottie.setImageAssetsFolder("images/");

        // For example, a hot launch whose ad parameters disable the hot-launch animation shows the
        // round launcher icon via Glide, while a cold launch always plays the animation.
        boolean shouldSkipLottie = getAppContext().isHotLaunch && !AppContainer.from(this).adParameters.getPlayAnimationOnHotLaunch();
        if (shouldSkipLottie) {
            startTime = System.currentTimeMillis();
            lottie.setVisibility(View.GONE);
            ImageView iv = findViewById(R.id.iv_logo);
            iv.setVisibility(View.VISIBLE);
            Glide.get(this).getRequestManagerRetriever().get(this)
                    .load(R.mipmap.ic_launcher_round)
                    .into(iv);
        } else {
            lottie.setVisibility(View.VISIBLE);
            // 热启动时加快动画播放
            if (getAppContext().isHotLaunch) {
                lottie.setSpeed(2.0f);
            } else {
                // Only cold launches attach the animator listener; hot launches play at double
                // speed without it.
                lottie.addAnimatorListener(new AnimatorCallbackListener(3, this));
            }
            lottie.setAnimation("splash.json");
            lottie.playAnimation();
        }

        if (!getAppContext().isFirstLaunch) {
            // 仅访问该列表，结果未使用
            List list = PromoPackages.YEAR_PACKAGES;
        }

        // There are three start paths: a first launch starts services with a FrameTicker callback,
        // a hot launch goes straight to navigateToMain, and any other launch starts services with
        // no callback.
        if (getAppContext().isFirstLaunch) {
            AppContainer.from(this).initServices(false, new FrameTicker(3, this));
        } else if (getAppContext().isHotLaunch) {
            navigateToMain();
        } else {
            AppContainer.from(this).initServices(false, null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only non-hot launches on devices whose brand lowercases to "xiaomi" launch
        // SplashLaunchCoroutine, which launchWhenResumed runs only while the activity is resumed.
        // Locale.ROOT keeps the lowercasing independent of the device language.
        if (!getAppContext().isHotLaunch) {
            String brand = Build.BRAND;
            Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
            String lowerCase = brand.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (lowerCase.equals("xiaomi")) {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
                lifecycleScope.launchWhenResumed(new SplashLaunchCoroutine(this, null));
            }
        }
    }

    /**
     * Returns the field or throws UninitializedPropertyAccessException naming "appContext", so
     * every caller depends on it being assigned beforehand.
     */
    public final AppContextHolder getAppContext() {
        AppContextHolder appContextHolder = this.appContext;
        if (appContextHolder != null) {
            return appContextHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appContext");
        throw null;
    }

    public final void navigateToMain() {
        long elapsedTime = System.currentTimeMillis() - this.startTime;
        // For example, if 200 ms have passed since startTime, SplashWaitCoroutine is launched on
        // Defaults.defaultLevel; at 500 ms or more, SplashRedirectCoroutine is launched on the
        // main dispatcher.
        if (elapsedTime < 500) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
            CoroutineLauncher.launch(lifecycleScope, Defaults.defaultLevel, null, new SplashWaitCoroutine(this, null), 2);
        } else {
            LifecycleCoroutineScope lifecycleScope2 = LifecycleOwnerKt.getLifecycleScope(this);
            CoroutineLauncher.launch(lifecycleScope2, Dispatchers.getMain(), null, new SplashRedirectCoroutine(this, null), 2);
        }
    }

    @Override
    public final String getLanguage(Context context) {
        // Reads the language through the given context's App instead of the appContext field.
        return ((App) context.getApplicationContext()).getAppContext().getLanguage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean isEdgeToEdgeEnabled() {
        // Edge-to-edge is reported only below API 35, VANILLA_ICE_CREAM.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    /**
     * Runs the app-open ad flow. While adLoaded is false, or once commentPrompted is true, it
     * calls navigateToMain. Otherwise it picks the placement, timeout, interval and probability,
     * then, under the requestInFlight guard, checks interval, provider and timing before launching
     * AdLoadCoroutine.
     */
    public final void loadAndShowAd() {
        if (!this.adLoaded) {
            navigateToMain();
            return;
        }

        // The comment dialog helper gets the first-start time and the configured day interval.
        // commentPrompted is read again afterwards, so if it is now true no ad is attempted.
        if (getAppContext().commentPrompted == false) {
            long lastCommentTime = getAppContext().getFirstStartAppTime();
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
            CommentPrefs.showCommentDialogIfEligible(this, "", lastCommentTime,
                    ((App) application).adParameters.getCommentDaysIntervalOpenApp(), 0, null, null,
                    new SwitchFunction2(12, this), 160);
        }

        if (getAppContext().commentPrompted) {
            navigateToMain();
            return;
        }

        // The pending open-app flag picks the placement name; a suppressed placement clears that
        // flag and skips the ad.
        String adPlacement = getAppContext().openAppAdPending ? "OpenAppAd" : "ToggleAppAd";
        if (getAppContext().isAdSuppressed(adPlacement)) {
            getAppContext().openAppAdPending = false;
            navigateToMain();
            return;
        }

        boolean fromToggleApp = getIntent().getBooleanExtra("toggleApp", false);
        // Timeout in seconds: a hot launch without forceAdTimeout gets 1 s and any other launch
        // the configured open-app timeout, e.g. 5 becomes 5000 ms. forceAdTimeout is then cleared,
        // so it affects only one call.
        int splashTimeoutVal = (getAppContext().isHotLaunch && !getAppContext().forceAdTimeout) ? 1 : ((App) getApplication()).adParameters.getOpenAppAdTimeout();
        int splashTimeout = splashTimeoutVal * 1000;
        getAppContext().forceAdTimeout = false;

        AdConfigParams adConfig;
        // The "toggleApp" extra selects the toggle-app interval, probability and key instead of
        // the open-app ones.
        if (fromToggleApp) {
            Application application0 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application0, "getApplication(...)");
            Integer intervalVal = ((App) application0).adParameters.getToggleAppAdInterval();
            
            Application application1 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application1, "getApplication(...)");
            Integer probVal = ((App) application1).adParameters.getProbabilityToggleAppAdChangeInterstitialAd();
            adConfig = new AdConfigParams("toggleApp", intervalVal, probVal);
        } else {
            Application application2 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
            Integer intervalVal2 = ((App) application2).adParameters.getOpenAppAdInterval();
            
            Application application3 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application3, "getApplication(...)");
            Integer probVal2 = ((App) application3).adParameters.getProbabilityOpenAppAdChangeInterstitialAd();
            adConfig = new AdConfigParams("openApp", intervalVal2, probVal2);
        }

        String adKey = (String) adConfig.key;
        int adInterval = ((Number) adConfig.interval).intValue();
        int adProbability = ((Number) adConfig.probability).intValue();

        AdPlacementHelper helper = AdPlacementHelper.INSTANCE;
        // The probability is stored on the shared AdPlacementHelper rather than passed to the
        // coroutine.
        AdPlacementHelper.setProbability(adProbability);

        // One of two fixed labels chosen by the same extra; it tags Analytics2, the callbacks and
        // the AdTrigger event.
        String triggerSource = fromToggleApp ? "切换" : "启动";

        App from = AppContainer.from(this);
        // Bound reference to loadAdResult on the App instance from AppContainer, handed to the
        // load coroutine.
        AdResultReference adResultHandler = new AdResultReference(
                3,
                from,
                App.class,
                "loadAdResult",
                "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V",
                0,
                0,
                9
        );

        UiCallbacks finishAction = new UiCallbacks(1, this);
        ThrottleTimestamp loadStart = new ThrottleTimestamp();
        // A single start timestamp is shared by the ActionDispatcher and the AdStatusCallback.
        loadStart.timestamp = System.currentTimeMillis();
        Analytics2.activityTag = triggerSource;
        ActionDispatcher uiCallbacks = new ActionDispatcher(0, loadStart, this, triggerSource);
        MultiActionFunction actionDispatcher = new MultiActionFunction(this, 0, triggerSource);
        AdStatusCallback statusCallback = new AdStatusCallback(loadStart, this, triggerSource, finishAction, 0);
        HashMap loadedCount = new HashMap();
        // Each early status below is passed to adStatusAdapter, which wraps statusCallback and
        // through it finishAction.
        LambdaDispatcher adStatusAdapter = new LambdaDispatcher(2, statusCallback);
        
        // While a request is in flight the whole block is skipped, and this call neither navigates
        // nor reports a status. Otherwise the flag is set before the first check.
        if (!AdPlacementHelper.requestInFlight) {
            AdPlacementHelper.requestInFlight = true;
            // The checks run in order: interval 0 gives Disabled, no provider gives NotProvider, a
            // failed interval check gives IntervalInterception, and only after that is AdTrigger
            // logged before the time-interval check.
            if (adInterval == 0) {
                adStatusAdapter.invoke(AdStatus.Disabled);
                return;
            }

            AdProvider adProviderVal = AdPlacementHelper.adProvider;
            if (adProviderVal == null) {
                adStatusAdapter.invoke(AdStatus.NotProvider);
                return;
            }

            if (!helper.checkInterval(AdPlacementHelper.intervalCache, adKey, adInterval, false)) {
                adStatusAdapter.invoke(AdStatus.IntervalInterception);
                return;
            }

            Analytics2.INSTANCE.logEventWithLocale(this, "AdTrigger", "开屏-" + triggerSource);

            if (AdPlacementHelper.isTimeIntervalBlocked()) {
                adStatusAdapter.invoke(AdStatus.TimeIntervalInterception);
                return;
            }

            // With every check passed, the coroutine gets the provider, timeout in milliseconds,
            // key, interval, callbacks, result reference and the loadedCount map.
            CoroutineLauncher.launch(AdPlacementHelper.getScope(), null, null, new AdLoadCoroutine(adProviderVal, splashTimeout, adKey, adInterval, uiCallbacks, this, adStatusAdapter, adResultHandler, loadedCount, actionDispatcher, null), 3);
        }
    }

}
