package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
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
        AdPlacementHelper.adProvider = null;
        AdParameters.setPlatform(0);
        AdPlacementHelper.intervalCache.clear();
    }

    @Test
    public void registeredPlatformSplashAdGetsNoFillAndTheRecordListOpens() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The parameter file picks platform 1 and an app-open ad on every start.
        app.adParameters.setAdPlatform(1);
        app.adParameters.setOpenAppAdInterval(1);
        app.adParameters.setOpenAppAdTimeout(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The ad start runs in the background in real time; on a device it is done within the splash's animation.
        for (int i = 0; i < 300 && !app.callbackPending; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Intent next = AppStartTest.awaitNext(splash);
        assertTrue(AdPlacementHelper.adProvider instanceof ApplovinAdProvider);
        // The SDK answered the splash's app-open load with no fill (MAX code 204); the app goes on to the main screen.
        boolean noFill = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) noFill |= item.type == Log.WARN && item.msg.startsWith("Splash") && item.msg.contains(" failed: 204 ");
        assertTrue(noFill);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Intent service = new Intent(app, com.rallevex.recgo.record.service.FloatMenuService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService.class),
                Robolectric.buildService(com.rallevex.recgo.record.service.FloatMenuService.class, service).create().get().onBind(service));
        app.getAppContext().setHasShowPrivacy(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecordFragment record = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof RecordFragment) record = (RecordFragment) f;
        record.getBinding().historyButton.performClick();
        MyRecordFragment list = null;
        for (int i = 0; i < 100 && (list == null || list.getView().findViewById(R.id.flow_empty).getVisibility() != android.view.View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyRecordFragment) list = (MyRecordFragment) f;
        }
        // The saved-recordings list is up: no recording yet, so it shows its empty state.
        assertTrue(list.isResumed());
        assertEquals(android.view.View.VISIBLE, list.getView().findViewById(R.id.flow_empty).getVisibility());
    }
}

