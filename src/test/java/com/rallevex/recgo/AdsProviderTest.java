/*
 * Runs the real start with ad platform 1, from SplashActivity into MainActivity. It checks that an
 * ApplovinAdProvider is made, and that its no-fill answers for native, banner and app-open ads
 * leave each screen usable. startMain waits for app.callbackPending, registers the
 * FloatMenuService binder, sets the privacy flag and builds MainActivity from the splash's next
 * intent. openRecordList clicks the history button and waits for MyRecordFragment's empty state.
 * Proof of each SDK request is read from ShadowLog lines, matched exactly.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.rallevex.ad.impl.applovin.ApplovinAdProvider;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The app's own ad registry: the platform the parameters pick gets its provider, whose SDK fills nothing. */
@RunWith(RobolectricTestRunner.class)
public class AdsProviderTest {
    @After
    public void dropProvider() {
        // These statics outlive a test; clearing the provider, the platform and the interval
        // counts keeps the next test from inheriting them.
        AdPlacementHelper.adProvider = null;
        AdParameters.setPlatform(0);
        AdPlacementHelper.intervalCache.clear();
    }

    /** The parameter file turns the list's native ad and the settings banner on from the first start. */
    @Test
    public void recordListNativeSlotAndSettingsBannerAskTheSdkAndGoOnWithoutFill() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The parameters are set before the start so that the splash's ad start reads them.
        app.adParameters.setAdPlatform(1);
        app.adParameters.setOnFirstStartAppShowNativeAd(true);
        app.adParameters.setOnFirstStartAppShowBannerAd(true);
        app.adParameters.setNativeAdInMyRecordA(true);
        MainActivity main = startMain(app);
        MyRecordFragment list = openRecordList(main);
        // Runs up to 200 rounds of 50 ms looper time and 10 ms real sleep. The SDK answers off
        // Main, so the test needs both the sleep and the idling.
        for (int i = 0; i < 200 && !sdkLogged("MaxNativeAdLoader applovin-native: no fill"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The list asked AppLovin for its native ad; none came, the list stays with its empty state.
        assertTrue(sdkLogged("MaxNativeAdLoader applovin-native: no fill"));
        // One more second runs any callbacks posted after the no-fill before the asserts read the
        // screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(list.isResumed());
        assertEquals(android.view.View.VISIBLE, list.getView().findViewById(R.id.flow_empty).getVisibility());
        // No text-ad source was set, because nothing filled.
        assertEquals(null, app.appContext.getTextAdSource().getValue());

        RecordFragment record = null;
        // The last RecordFragment found wins; if none is attached, record stays null and the click
        // below throws.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof RecordFragment) record = (RecordFragment) f;
        record.getBinding().settingsButton.performClick();
        com.rallevex.recgo.setting.SettingsActivity settings = Robolectric.buildActivity(com.rallevex.recgo.setting.SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 200 && !sdkLogged("MaxAdView applovin-banner: no fill"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The settings page asked for its banner; no fill, so no ad shows and the page stays.
        assertTrue(sdkLogged("MaxAdView applovin-banner: no fill"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No child in adContainer means no banner view was added.
        assertEquals(0, settings.binding.adContainer.getChildCount());
        assertFalse(settings.isFinishing());
    }

    private static boolean sdkLogged(String line) {
        // The match is exact, so a reworded SDK line makes the waits run to their limit and the
        // asserts fail.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLovinSdk")) if (item.msg.equals(line)) return true;
        return false;
    }

    /** Starts the app from the launcher with the app's own ad registry; the privacy consent was given before. */
    private static MainActivity startMain(App app) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The ad start runs in the background in real time; on a device it is done within the splash's animation.
        for (int i = 0; i < 300 && !app.callbackPending; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // AppStartTest.awaitNext yields the intent that the splash starts next.
        Intent next = AppStartTest.awaitNext(splash);
        assertTrue(AdPlacementHelper.adProvider instanceof ApplovinAdProvider);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Intent service = new Intent(app, com.rallevex.recgo.record.service.FloatMenuService.class);
        // Registers the binder returned by FloatMenuService.onBind for this intent, so that a
        // bindService call for FloatMenuService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService.class),
                Robolectric.buildService(com.rallevex.recgo.record.service.FloatMenuService.class, service).create().get().onBind(service));
        // Set before MainActivity is built, so its start sees the consent as already given.
        app.getAppContext().setHasShowPrivacy(true);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Opens the saved recordings from the record tab, as the user does; with none saved it shows its empty state. */
    private static MyRecordFragment openRecordList(MainActivity main) throws Exception {
        RecordFragment record = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof RecordFragment) record = (RecordFragment) f;
        record.getBinding().historyButton.performClick();
        MyRecordFragment list = null;
        // The fragment is added only after the click is handled, so it is searched for again each
        // round until its flow_empty view is visible, for at most 100 rounds.
        for (int i = 0; i < 100 && (list == null || list.getView().findViewById(R.id.flow_empty).getVisibility() != android.view.View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyRecordFragment) list = (MyRecordFragment) f;
        }
        // This is null if the list never appeared within the rounds.
        return list;
    }

    @Test
    public void registeredPlatformSplashAdGetsNoFillAndTheRecordListOpens() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The parameter file picks platform 1 and an app-open ad on every start.
        app.adParameters.setAdPlatform(1);
        // With an interval of 1, every trigger passes the count, as the counting in AdsTest shows
        // for n = 3 on the third trigger.
        app.adParameters.setOpenAppAdInterval(1);
        app.adParameters.setOpenAppAdTimeout(1);
        app.adParameters.setOnFirstStartAppShowOpenAppAd(true);
        app.adParameters.setOnFirstStartAppShowToggleAppAd(true);
        MainActivity main = startMain(app);
        // The SDK answered the splash's app-open load with no fill (MAX code 204); the app went on to the main screen.
        boolean noFill = false;
        // The spaces around 204 keep the match from hitting a longer number. Only WARN lines from
        // the tag "App" that start with "Splash" count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) noFill |= item.type == Log.WARN && item.msg.startsWith("Splash") && item.msg.contains(" failed: 204 ");
        assertTrue(noFill);
        MyRecordFragment list = openRecordList(main);
        // The saved-recordings list is up: no recording yet, so it shows its empty state.
        assertTrue(list.isResumed());
        assertEquals(android.view.View.VISIBLE, list.getView().findViewById(R.id.flow_empty).getVisibility());
    }
}

