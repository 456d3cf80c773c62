/*
 * Covers the ad layer at two scales. Unit tests check AdPlacementHelper's interval counter and
 * cooldown map, AdProvider.loadInterstitial's statuses, and AdParameters' round trip through the
 * "adsParameter" preferences. They also check how the parameter file's values follow region and
 * language. Screen tests start the app through startWithAds, which registers SdkWithoutFill in
 * AdPlacementHelper.registry by class name so that the app's own start creates it. Its static
 * counters record each kind of ad request. startWithAds zeroes those counters and sets the
 * platform and first-start flags, so it has to come before any screen check. dropProvider clears
 * the shared statics after each test.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallevex.ad.AdProvider;
import com.rallevex.ad.ConfigMetaData;

import java.util.Collections;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import android.content.Context;
import android.content.SharedPreferences;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.ad.parameter.annotation.CNQualifier;
import com.rallevex.ad.parameter.annotation.JsonKey;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A provider whose SDK never reports a loaded ad: every load ends without fill. */
    static final class NoFillProvider extends AdProvider {
        /**
         * Only the fourth argument varies between the tests; an empty value there makes
         * loadInterstitial answer NotId.
         */
        NoFillProvider(String interstitialId) {
            super(RuntimeEnvironment.getApplication(),
                    new ConfigMetaData("app", "id", "", interstitialId, "", "", Collections.emptyMap()));
        }

        @Override
        public Object loadAd(int maxWaitMs, ValueCallback3 onStep, kotlin.coroutines.Continuation cont) {
            // Returns null at once, so loadAd reports no ad.
            return null;
        }

        @Override
        public void dispatchStatePatch(ValueCallback3 dispatchFunction) {
        }

        @Override
        public void loadAd3(ValueCallback3 onStep) {
        }
    }

    @Test
    public void intervalCounterLetsEveryNthTriggerThroughUntilAnAdIsShown() {
        HashMap<String, Integer> cache = AdPlacementHelper.intervalCache;
        cache.clear();
        AdPlacementHelper helper = AdPlacementHelper.INSTANCE;
        // With n = 3, the first two triggers for a key return false and the third returns true.
        assertFalse(helper.checkInterval(cache, "openApp", 3, false));
        assertFalse(helper.checkInterval(cache, "openApp", 3, false));
        assertTrue(helper.checkInterval(cache, "openApp", 3, false));
        // No ad came: the next trigger may try again.
        assertTrue(helper.checkInterval(cache, "openApp", 3, false));
        // Other keys count on their own.
        assertFalse(helper.checkInterval(cache, "toggleApp", 2, false));
        // A reported show (last argument true) starts the count for "openApp" over, so the next
        // trigger returns false.
        AdPlacementHelper.report(AdPlacementHelper.ACTION_SHOW, "openApp", 3, true);
        assertFalse(helper.checkInterval(cache, "openApp", 3, false));
    }

    @Test
    public void cooldownOfAShownAdBlocksTheNextUntilItRunsOut() {
        // Maps a key to the time in ms at which its block ends; it is cleared so that earlier
        // tests cannot block this one.
        AdPlacementHelper.cooldowns.clear();
        assertFalse(AdPlacementHelper.isTimeIntervalBlocked());
        AdPlacementHelper.cooldowns.put("ToggleAppAd", System.currentTimeMillis() + 30000);
        assertTrue(AdPlacementHelper.isTimeIntervalBlocked());
        // An end time 1 ms in the past no longer blocks.
        AdPlacementHelper.cooldowns.put("ToggleAppAd", System.currentTimeMillis() - 1);
        assertFalse(AdPlacementHelper.isTimeIntervalBlocked());
    }

    @Test
    public void interstitialLoadEndsWithoutFill() throws InterruptedException {
        // The empty interstitial id gives NotId in the pair's second slot.
        NoFillProvider noId = new NoFillProvider("");
        Pair2 result = (Pair2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> noId.loadInterstitial(1000, value -> null, cont));
        assertEquals(AdStatus.NotId, result.second);

        NoFillProvider notReady = new NoFillProvider("unit");
        // With an id but isReady still false, the status is SdkReady, even with a wait of 0.
        result = (Pair2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> notReady.loadInterstitial(0, value -> null, cont));
        assertEquals(AdStatus.SdkReady, result.second);

        // Now ready: loadAd3 never reports, so after the 200 ms wait the ad is null, the status is
        // Timeout and adLoading is back to false.
        notReady.isReady = true;
        result = (Pair2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> notReady.loadInterstitial(200, value -> null, cont));
        assertNull(result.first);
        assertEquals(AdStatus.Timeout, result.second);
        assertFalse(notReady.adLoading);
    }

    /** A caller that stops waiting for an interstitial (its coroutine cancelled, as when its screen goes) leaves no
     *  load in flight: the next request waits for the SDK again instead of returning Loading. */
    @Test
    public void cancelledInterstitialWaitLetsTheNextLoadRun() throws InterruptedException {
        NoFillProvider provider = new NoFillProvider("unit");
        provider.isReady = true;
        // withTimeoutOrNull cancels the 1000 ms wait after 150 ms and yields null.
        Object stopped = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(150L, (inner, c) -> provider.loadInterstitial(1000, value -> null, c), cont));
        assertNull(stopped);
        // If the cancelled wait had left its load marked as in flight, this call would return
        // Loading; instead it waits its 200 ms and ends in Timeout.
        Pair2 result = (Pair2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> provider.loadInterstitial(200, value -> null, cont));
        assertEquals(AdStatus.Timeout, result.second);
    }

    @Test
    public void cachedParametersAreReadBackByTheirJsonKeys() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdParameters fetched = new AdParameters();
        fetched.setOpenAppAdInterval(3);
        fetched.setPlayAnimationOnHotLaunch(false);
        fetched.setFeedbackUrl("http://127.0.0.1/feedback");
        // updateToSharePreferences is a suspend call, run through runBlocking; its checked
        // IllegalAccessException is wrapped so the lambda compiles.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            try {
                return fetched.updateToSharePreferences(context, cont);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // This file is "adsParameter", not the loader's "ad_parameter" cache.
        SharedPreferences prefs = context.getSharedPreferences("adsParameter", Context.MODE_PRIVATE);
        // The value is stored under the field's JSON key.
        assertEquals(3, prefs.getInt("openAppAdInterval", 0));
        // A value of another type under a key leaves that field at its default.
        prefs.edit().putString("toggleAppAdInterval", "x").apply();

        AdParameters loaded = new AdParameters();
        loaded.loadFromSharePreferencesIfNeed(context);
        assertEquals(3, loaded.getOpenAppAdInterval());
        assertFalse(loaded.getPlayAnimationOnHotLaunch());
        assertEquals("http://127.0.0.1/feedback", loaded.getFeedbackUrl());
        // The string stored under toggleAppAdInterval leaves the int field at its default of 0.
        assertEquals(0, loaded.getToggleAppAdInterval());
        // openAppAdTimeout was never set by the test, so it holds the default of 5.
        assertEquals(5, loaded.getOpenAppAdTimeout());
    }

    /** A provider the app makes from its registry (by class name, as AdConfigInitializer does): ready, never filled. */
    public static final class SdkWithoutFill extends AdProvider {
        /**
         * The counters are static because the app makes the instance from its class name and the
         * test never holds it; startWithAds zeroes them before each start.
         */
        static int loads;
        static int interstitialLoads;
        static int nativeLoads;
        static int bannerLoads;

        public SdkWithoutFill(Context context, ConfigMetaData config) {
            super(context, config);
            // isReady is set at construction, so loads pass the readiness check that made
            // NotFillProvider answer SdkReady and reach the counting overrides.
            isReady = true;
        }

        @Override
        public Object loadAd(int maxWaitMs, ValueCallback3 onStep, kotlin.coroutines.Continuation cont) {
            loads++;
            return null;
        }

        @Override
        public void dispatchStatePatch(ValueCallback3 dispatchFunction) {
        }

        @Override
        public void loadAd3(ValueCallback3 onStep) {
            // Counts interstitial requests; the preview test expects one after the player returns.
            interstitialLoads++;
        }

        @Override
        public NativeAdHolder createNativeAd(NativeAdOption option) {
            nativeLoads++;
            // Returning null means no native ad was made.
            return null;
        }

        @Override
        public Object createBannerAd(kotlin.coroutines.Continuation cont) {
            bannerLoads++;
            return null;
        }
    }

    /** A parameter class of the kind the parameter file fills: a value with its own key for China. */
    public static final class Qualified {
        /**
         * limit is read from "limit", or from "limitCn" when the device region is China.
         */
        @JsonKey(key = "limit") @CNQualifier(key = "limitCn") public int limit;
    }

    @After
    public void dropProvider() {
        AdPlacementHelper.registry = null;
        AdPlacementHelper.adProvider = null;
        AdParameters.setPlatform(0);
        AdPlacementHelper.intervalCache.clear();
    }

    @Test
    public void parameterFileValuesFollowTheDeviceRegionAndLanguage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The value of tip is an object keyed by language, with "others" as the fallback.
        String file = "{\"limit\":1,\"limitCn\":2,\"tip\":{\"en\":\"Hi\",\"others\":\"Hello\"}}";
        JSONObject json = new JSONObject(file);
        // Rewrites json in place, replacing each such object with the value for the device's
        // language.
        RecgoStore.resolveLocalizedFields(context, json);
        assertEquals("Hi", json.getString("tip"));
        // With the default English qualifiers, "en" gives "Hi" and limit comes from "limit" (1).
        assertEquals(1, ((Qualified) DateUtils2.parseJsonObject(context, Qualified.class, json)).limit);

        // Under zh-rCN there is no "zh" entry, so "others" gives "Hello", and limit is read from
        // limitCn (2).
        RuntimeEnvironment.setQualifiers("zh-rCN");
        // The JSON is parsed again because the earlier resolve replaced tip's object with a
        // string.
        json = new JSONObject(file);
        RecgoStore.resolveLocalizedFields(context, json);
        assertEquals("Hello", json.getString("tip"));
        assertEquals(2, ((Qualified) DateUtils2.parseJsonObject(context, Qualified.class, json)).limit);
    }

    @Test
    public void appOpenAdOffWhenItsIntervalIsZero() throws Exception {
        // An interval of 0 turns the return-to-app ad off.
        ActivityController<MainActivity> main = startWithAds(0);
        // pause and stop, then start and resume, is the trip to the background and back that would
        // trigger the ad.
        main.pause().stop();
        main.start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, SdkWithoutFill.loads);
        // With interval 0, the "toggleApp" count is never touched at all.
        assertFalse(AdPlacementHelper.intervalCache.containsKey("toggleApp"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void returnFromBackgroundWithoutFillStaysOnMainScreen() throws Exception {
        // With interval 1, every return passes the count.
        ActivityController<MainActivity> main = startWithAds(1);
        assertTrue(AdPlacementHelper.adProvider instanceof SdkWithoutFill);
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Going to the background loads the ad for the return; the SDK fills none.
        assertEquals(1, SdkWithoutFill.loads);
        main.start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No ad activity was started and MainActivity is not finishing: the no-fill leaves the
        // user on the main screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void interstitialOnReturnFromThePreviewNeverFillsAndTheListStays() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // With interval 1, the first return from the preview triggers the interstitial.
        app.adParameters.setPreviewVideoInterstitialInterval(1);
        MainActivity main = startWithSavedRecording(app);
        openRecordList(main).findViewById(R.id.btn_play).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult player = null;
        // Waits for at most 50 rounds for the player to be started for a result.
        for (int i = 0; i < 50 && player == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            player = shadowOf(main).getNextStartedActivityForResult();
        }
        // The player closes: the list asks for the preview-return interstitial, which never fills.
        shadowOf(main).clearNextStartedActivities();
        // Started activities were cleared just before this, so the null check below sees only what
        // handling the result starts.
        shadowOf(main).receiveResult(player.intent, android.app.Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, SdkWithoutFill.interstitialLoads);
        // isShowing is still false, so no ad reached the screen.
        assertFalse(AdPlacementHelper.isShowing);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(find(main, MyRecordFragment.class).isResumed());
    }

    @Test
    public void nativeSlotOfTheRecordListStaysEmptyWithoutFill() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.adParameters.setNativeAdInMyRecordA(true);
        MainActivity main = startWithSavedRecording(app);
        // The first row exists, which shows the saved recording was listed.
        android.view.View row = openRecordList(main);
        for (int i = 0; i < 100 && SdkWithoutFill.nativeLoads == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The list asked the SDK for its native ad, got none: only the recording shows, no ad row.
        assertEquals(1, SdkWithoutFill.nativeLoads);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        androidx.recyclerview.widget.RecyclerView list = find(main, MyRecordFragment.class).getBinding().recyclerView;
        // One item means the recording alone, with no ad item added to the adapter.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(row.findViewById(R.id.btn_play));
        assertNull(app.appContext.getTextAdSource().getValue());
    }

    @Test
    public void recordScreenBannersStayHiddenWithoutFill() throws Exception {
        // Interval 0 keeps the return ad off, so only banner requests count here.
        MainActivity main = startWithAds(0).get();
        // Waits until both banners have been requested, for at most 100 rounds.
        for (int i = 0; i < 100 && SdkWithoutFill.bannerLoads < 2; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The record tab asks for its top and bottom banner; neither fills, both slots stay hidden.
        assertEquals(2, SdkWithoutFill.bannerLoads);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecordBinding binding = find(main, RecordFragment.class).getBinding();
        assertEquals(android.view.View.GONE, binding.topBannerLayout.getVisibility());
        assertEquals(android.view.View.GONE, binding.bannerLayout.getVisibility());
        assertEquals(0, binding.bannerLayout.getChildCount());
    }

    @Test
    public void firstStartHoldsTheBannersBackUnlessTheParametersShowThem() throws Exception {
        // Every start in these tests is a first one, so false here holds every ad back.
        MainActivity main = startWithAds(0, false).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The real sleep between the two idles lets background work post in time, so a late banner
        // request would still be counted.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The app's first start shows no banner: the record tab asks for none and goes on.
        assertEquals(0, SdkWithoutFill.bannerLoads);
        assertTrue(find(main, RecordFragment.class).isResumed());
    }

    /** Saves one recording in the app's database, then starts the app with platform 1. */
    private static MainActivity startWithSavedRecording(App app) throws Exception {
        String path = new File(app.getFilesDir(), "trip.mp4").getPath();
        // Creates an empty file, so the record's path names an existing file.
        new File(path).createNewFile();
        // The database comes from the app's generated component, so the row lands where the app
        // reads.
        com.rallevex.recgo.data.AppDatabase db = (com.rallevex.recgo.data.AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        // The insert runs on its own thread and is joined, so the row exists before the app
        // starts.
        Thread insert = new Thread(() -> ((ProjectRecordInsertAdapter) db.recordDao().webView).insertAndReturnId(
                new RecordEntity(0, path, "Trip", 1280, 720, 2048L, 1000L, 5_000_000L)));
        insert.start();
        insert.join();
        return startWithAds(0).get();
    }

    /** Opens the saved recordings from the record tab, as the user does, and returns the first row. */
    private static android.view.View openRecordList(MainActivity main) {
        find(main, RecordFragment.class).getBinding().historyButton.performClick();
        android.view.View row = null;
        // Each round measures and lays out the list by hand at 1080×1920, so that it binds a
        // holder for position 0. The loop gives up after 100 rounds, returning null.
        for (int i = 0; i < 100 && row == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            androidx.recyclerview.widget.RecyclerView list = find(main, MyRecordFragment.class).getBinding().recyclerView;
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            row = holder == null ? null : holder.itemView;
        }
        return row;
    }

    private static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Searches top-level fragments and one level of their children, and returns the first
        // match; deeper nesting is not searched.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) if (type.isInstance(child)) return type.cast(child);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Starts the app as the launcher does, with platform 1 registered and the toggle-app interval given. */
    private static ActivityController<MainActivity> startWithAds(int toggleAppAdInterval) throws Exception {
        return startWithAds(toggleAppAdInterval, true);
    }

    /** firstStartAds: the parameter file shows each ad from the app's first start (the tests' every start is a first one). */
    private static ActivityController<MainActivity> startWithAds(int toggleAppAdInterval, boolean firstStartAds) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.adParameters.setOnFirstStartAppShowBannerAd(firstStartAds);
        app.adParameters.setOnFirstStartAppShowNativeAd(firstStartAds);
        app.adParameters.setOnFirstStartAppShowInterstitialAd(firstStartAds);
        app.adParameters.setOnFirstStartAppShowToggleAppAd(firstStartAds);
        app.adParameters.setOnFirstStartAppShowOpenAppAd(firstStartAds);
        // The counters are static and outlive a test, so each start begins from zero.
        SdkWithoutFill.loads = 0;
        SdkWithoutFill.interstitialLoads = 0;
        SdkWithoutFill.nativeLoads = 0;
        SdkWithoutFill.bannerLoads = 0;
        // The ids that the registry gives platform 1 under the "release" key.
        Map<String, Object> release = new HashMap<>();
        release.put("appId", "app");
        release.put("splashId", "splash");
        release.put("interstitialId", "interstitial");
        release.put("bannerId", "banner");
        release.put("nativeIds", Collections.singletonMap("manual", "native"));
        // Maps platform 1 to SdkWithoutFill's class name and its config, so the app's start makes
        // this class for platform 1.
        AdPlacementHelper.registry = new AdPlacementHelper.Registry(
                Collections.singletonMap(1, SdkWithoutFill.class.getName()),
                Collections.singletonMap(1, Collections.singletonMap("release", (Object) release)));
        app.adParameters.setAdPlatform(1);
        app.adParameters.setToggleAppAdInterval(toggleAppAdInterval);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = AppStartTest.awaitNext(splash.get());
        assertNotNull(next);
        // The ad services' start (it makes the provider) runs beside the splash's animation.
        for (int i = 0; i < 200 && !app.callbackPending; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        Intent service = new Intent(app, com.rallevex.recgo.record.service.FloatMenuService.class);
        // Registers the binder from FloatMenuService.onBind for this intent, so that a bindService
        // call for FloatMenuService connects.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService.class),
                Robolectric.buildService(com.rallevex.recgo.record.service.FloatMenuService.class, service).create().get().onBind(service));
        app.getAppContext().setHasShowPrivacy(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The splash is torn down and the recorded starts are cleared, so tests see only
        // MainActivity and what happens after it.
        splash.pause().stop().destroy();
        shadowOf(app).clearNextStartedActivities();
        return main;
    }
}
