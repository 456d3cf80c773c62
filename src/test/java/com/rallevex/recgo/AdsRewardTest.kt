/*
 * Checks that, with rewarded ads on for video compression and platform 1, the VIP button of
 * VideoCompressActivity opens the RewardAdDialog tip. Confirming the tip asks AppLovin for a
 * rewarded ad on each of two tries; when nothing fills, the loading bar ends and the loading_fail
 * toast shows. The provider comes from calling app.initServices and polling the static adProvider.
 * The timeline reaches the activity as JSON made by the app's own Moshi. After both tries, no
 * activity has started and no CompressProgressDialog shows.
 */
package com.rallevex.recgo

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.rallevex.ad.impl.applovin.ApplovinAdProvider
import com.rallevex.player.model.Clip
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.Timeline
import com.rallevex.recgo.edit.ui.VideoCompressActivity
import com.squareup.moshi.Moshi
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The reward tip of a paid feature (video compression): an ad that never fills keeps the feature locked. */
@RunWith(RobolectricTestRunner::class)
class AdsRewardTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun dropProvider() {
        // These statics outlive a test, so they are cleared so that other tests start with no
        // provider and platform 0.
        AdPlacementHelper.registry = null
        AdPlacementHelper.adProvider = null
        AdParameters.platform = 0
    }

    /** With the app's own ad registry (AppLovin): each try asks the SDK for a rewarded ad, none fills, compression stays locked. */
    @Test
    fun unfilledRewardAdLeavesCompressionLockedAndIsAskedForOnEachTry() {
        app.adParameters.adPlatform = 1
        app.adParameters.rewardAdVideoCompressionOnClick = true
        app.adParameters.rewardAdTimeout = 2
        // The splash's start of a later launch: it makes the registered provider.
        app.initServices(false, null)
        // Polls for at most 100 × 20 ms of real time, since the provider is made off the thread
        // running the test.
        for (i in 0 until 100) {
            if (AdPlacementHelper.adProvider != null) break
            Thread.sleep(20)
        }
        assertTrue(AdPlacementHelper.adProvider is ApplovinAdProvider)
        // One second of looper time runs what the start posted to Main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val timeline = Timeline().apply {
            // Only the clip's path travels in the JSON; the file itself is never created.
            appendVideoClip(Clip(MediaSource(SourceType.FILE, File(app.filesDir, "rec.mp4").path), 0L, 0L, 0L, 3_000_000L, width = 1280, height = 720))
        }
        // The app's own Moshi is used, so the JSON matches what the activity decodes.
        val moshi = ((app as ComponentHolder).generatedComponent() as MultiInterfaceHolder).lazyThird.get() as Moshi
        val intent = Intent(app, VideoCompressActivity::class.java).putExtra("timeline", moshi.adapter(Timeline::class.java).toJson(timeline))
        val activity = Robolectric.buildActivity(VideoCompressActivity::class.java, intent).setup().get()
        // Two tries show that each confirm asks the SDK again rather than reusing the first
        // failure.
        for (attempt in 1..2) {
            // The reset leaves only this try's toast for the check below.
            ShadowToast.reset()
            activity.binding.ivVip.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The cast fails if the tag holds another fragment type.
            val tip = activity.supportFragmentManager.findFragmentByTag("showRewardAdDialogTip") as RewardAdDialog
            val loading = tip.contentView.findViewById<View>(R.id.loadingBar)
            tip.contentView.findViewById<View>(R.id.btn_done).performClick()
            // The provider waits up to the reward timeout (2 s); the SDK answers no fill.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // The log is cumulative, so try n expects n no-fill lines.
            assertEquals(attempt, ShadowLog.getLogsForTag("AppLovinSdk").count { it.msg == "MaxRewardedAd applovin-rewarded: no fill" })
            assertEquals(View.GONE, loading.visibility)
            assertEquals(app.getString(R.string.loading_fail), ShadowToast.getTextOfLatestToast())
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(ShadowDialog.getLatestDialog() is CompressProgressDialog)
    }
}
