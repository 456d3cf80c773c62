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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A provider whose SDK never reports a loaded ad: every load ends without fill. */
    static final class NoFillProvider extends AdProvider {
        NoFillProvider(String interstitialId) {
            super(RuntimeEnvironment.getApplication(),
                    new ConfigMetaData("app", "id", "", interstitialId, "", "", Collections.emptyMap()));
        }

        @Override
        public Object loadAd(int maxWaitMs, ValueCallback3 onStep, kotlin.coroutines.Continuation cont) {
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
        assertFalse(AdPlacementHelper.checkInterval(helper, cache, "openApp", 3, false, 48));
        assertFalse(AdPlacementHelper.checkInterval(helper, cache, "openApp", 3, false, 48));
        assertTrue(AdPlacementHelper.checkInterval(helper, cache, "openApp", 3, false, 48));
        // No ad came: the next trigger may try again.
        assertTrue(AdPlacementHelper.checkInterval(helper, cache, "openApp", 3, false, 48));
        // Other keys count on their own.
        assertFalse(AdPlacementHelper.checkInterval(helper, cache, "toggleApp", 2, false, 48));
        AdPlacementHelper.report(AdPlacementHelper.ACTION_SHOW, "openApp", 3, true);
        assertFalse(AdPlacementHelper.checkInterval(helper, cache, "openApp", 3, false, 48));
    }

    @Test
    public void cooldownOfAShownAdBlocksTheNextUntilItRunsOut() {
        AdPlacementHelper.cooldowns.clear();
        assertFalse(AdPlacementHelper.isTimeIntervalBlocked());
        AdPlacementHelper.cooldownMap.put("ToggleAppAd", System.currentTimeMillis() + 30000);
        assertTrue(AdPlacementHelper.isTimeIntervalBlocked());
        AdPlacementHelper.cooldowns.put("ToggleAppAd", System.currentTimeMillis() - 1);
        assertFalse(AdPlacementHelper.isTimeIntervalBlocked());
    }

    @Test
    public void probabilityPicksTheInterstitial() {
        AdPlacementHelper.setProbability(0);
        assertFalse(AdPlacementHelper.INSTANCE.getUseInterstitial());
        AdPlacementHelper.setProbability(100);
        assertTrue(AdPlacementHelper.useFullscreenAd);
    }

    @Test
    public void interstitialLoadEndsWithoutFill() throws InterruptedException {
        NoFillProvider noId = new NoFillProvider("");
        Pair2 result = (Pair2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> noId.loadInterstitial(1000, value -> null, cont));
        assertEquals(AdStatus.NotId, result.second);

        NoFillProvider notReady = new NoFillProvider("unit");
        result = (Pair2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> notReady.loadInterstitial(0, value -> null, cont));
        assertEquals(AdStatus.SdkReady, result.second);

        notReady.isReady = true;
        result = (Pair2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> notReady.loadInterstitial(200, value -> null, cont));
        assertNull(result.first);
        assertEquals(AdStatus.Timeout, result.second);
        assertFalse(notReady.adLoading);
    }

    @Test
    public void cachedParametersAreReadBackByTheirJsonKeys() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdParameters fetched = new AdParameters();
        fetched.setOpenAppAdInterval(3);
        fetched.setPlayAnimationOnHotLaunch(false);
        fetched.setFeedbackUrl("http://127.0.0.1/feedback");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            try {
                return fetched.updateToSharePreferences(context, cont);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        SharedPreferences prefs = context.getSharedPreferences("adsParameter", Context.MODE_PRIVATE);
        assertEquals(3, prefs.getInt("openAppAdInterval", 0));
        // A value of another type under a key leaves that field at its default.
        prefs.edit().putString("toggleAppAdInterval", "x").apply();

        AdParameters loaded = new AdParameters();
        loaded.loadFromSharePreferencesIfNeed(context);
        assertEquals(3, loaded.getOpenAppAdInterval());
        assertFalse(loaded.getPlayAnimationOnHotLaunch());
        assertEquals("http://127.0.0.1/feedback", loaded.getFeedbackUrl());
        assertEquals(0, loaded.getToggleAppAdInterval());
        assertEquals(5, loaded.getOpenAppAdTimeout());
    }
}
