/*
 * Application class that wires up the app at process start. onCreate sets up toasts and clip
 * extraction, loads the cached ad parameters and starts fetching newer ones. It then registers the
 * lifecycle callbacks, the ad platform registry and billing. It also adds a purchase observer that
 * has no lifecycle owner, so it stays registered for the whole process. After that come the
 * storage client, the crash-save helper and the crash handler. The fields are state shared with
 * other classes, and ad failures from every placement end in loadAdResult.
 */
package com.rallevex.recgo;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The application: holds the app context and the ad parameters, and starts the app-wide services.
 */
public final class App extends BaseApplication {
    /** Read by callers only to make sure the class is initialised. */
    public static final int ZERO = 0;

    public AppContextHolder appContext;
    /**
     * Built empty at construction; onCreate fills it from shared preferences before the loader can
     * replace it.
     */
    public AdParameters adParameters = new AdParameters();
    /** Set while the ad services are being initialised. */
    public boolean ready;
    /** Set once the first initialisation has run its finish callback. */
    public boolean callbackPending;
    /**
     * MainScope runs on the main thread with a supervisor job, so one failing launch does not
     * cancel the others; both launches in onCreate use it.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /** The app's activities, oldest first; one instance per activity class is kept. */
    public final LinkedList<WeakReference<Activity>> pendingTasks = new LinkedList<>();
    /** The app's activity in front, and the one before a permission screen came up. */
    public Activity currentActivity;
    /**
     * Kept next to currentActivity so that the screen behind a permission screen can still be
     * reached.
     */
    public Activity previousActivity;
    /** Set while the app is in the background. */
    public boolean enabled;
    /** Set once the first start callback has run its one-time part. */
    public boolean paused;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastHelper.init(this);
        // Clips from assets and content uris are opened with the application context.
        ExtractorUtils.init(this);
        // The last parameters that were fetched stand until the loader brings newer ones.
        adParameters.loadFromSharePreferencesIfNeed(this);
        // The loader decodes the copy cached by the last run, then fetches the parameter file (AdConfigLoader.url) and
        // caches it; AppEventHandler kind 0 puts what it decodes in adParameters.
        AdConfigLoader adConfigLoader = new AdConfigLoader(this, new DispatchLambda2(0, null), java.util.Collections.emptyList(), this,
                new AppEventHandler(this, 0), new MultiActionFunction(null, 3, this));
        // The launch starts on the main scope, and withContext moves the fetch to the IO
        // dispatcher, so onCreate returns without waiting for it.
        CoroutineLauncher.launch(scope, null, null, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                (s, c) -> kotlinx.coroutines.BuildersKt.<kotlin.Unit>withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (io, c2) -> adConfigLoader.loadAdConfig(io, c2), c), 6);
        // Foreground and background changes of the whole app (the app-open ad on return).
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        // The ad platforms this build carries; the start (AdConfigInitializer) makes the provider the parameters pick.
        AdPlacementHelper.registry = AdPlatforms.registry();
        // Connects to the store; the user counts as unpaid until it answers with a purchase.
        BillingHelper.init(this);
        // A purchase flow that ends paid: the thanks toast and the success reports (AppEventHandler kind 1).
        BillingHelper.INSTANCE.getPurchaseSuccessLiveData().observeForever(new ObserverWrapper(new AppEventHandler(this, 1), 0));
        // The storage client behind the editor's font, music and sticker downloads (endpoint: OssUploader.endpoint).
        CoroutineLauncher.launch(scope, null, null, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                (s, c) -> OssInitCoroutineKt.ossInitCoroutine(this, c), 6);
        // The editor's crash-save helper (holder: the Moshi of the saved history; project: the project being edited).
        RecgoStore.cachedHelper = new ComponentContainer(null, null, null, ((MultiInterfaceHolder) generatedComponent()).lazyThird.get(), null);
        // On a crash the edit in progress is saved first (AppInitAction 0), then the previous handler takes the crash.
        Thread.setDefaultUncaughtExceptionHandler(new CleanupExceptionHandler(new AppInitAction(this, 0), Thread.getDefaultUncaughtExceptionHandler()));
    }

    public final AppContextHolder getAppContext() {
        return appContext;
    }

    /** The yearly plan the paywalls offer: the second annual SKU while the trial is off (ActivityController.isYearlyPlan). */
    public final String getProductId() {
        return !BillingHelper.isInitialized ? "com.recgo.year2" : "com.recgo.year";
    }

    public final CoroutineScope getScope() {
        return scope;
    }

    /** Logs the screens the user opens (the player screens). */
    public final PageTracker getTracker() {
        // Returns the same shared PageTracker on every call.
        return PageTracker.INSTANCE;
    }

    /**
     * Initialises the ad services in the app scope; onInitFinished runs once, after the first initialisation.
     */
    public final void initServices(boolean isNewUser, Provider3 onInitFinished) {
        // A new StartupAction is built and run on each call; whether onInitFinished runs is
        // decided there.
        new StartupAction(this, isNewUser, onInitFinished).invoke();
    }

    /** Where the ad placements report an ad of placement ("Splash", "Interstitial", "Reward") that failed to load or show. */
    public final void loadAdResult(String placement, com.rallevex.ad.LoadAdErr error, boolean isShow) {
        // Only logs: placement "Splash", isShow false, code 2 and message "timeout" give "Splash
        // load failed: 2 timeout" under the App tag.
        android.util.Log.w("App", placement + (isShow ? " show" : " load") + " failed: " + error.code + " " + error.message);
    }
}
