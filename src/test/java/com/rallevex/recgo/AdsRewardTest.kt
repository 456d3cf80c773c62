package com.rallevex.recgo

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadows.ShadowToast

/** The reward tip of a paid feature (video compression): an ad that never fills keeps the feature locked. */
@RunWith(RobolectricTestRunner::class)
class AdsRewardTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun dropProvider() {
        AdPlacementHelper.registry = null
        AdPlacementHelper.adProvider = null
        AdParameters.platform = 0
    }

    @Test
    fun unfilledRewardAdLeavesCompressionLocked() {
        AdPlacementHelper.registry = AdPlacementHelper.Registry(mapOf(1 to AdsTest.SdkWithoutFill::class.java.name),
            mapOf(1 to mapOf("release" to mapOf("appId" to "app", "rewardId" to "reward"))))
        app.adParameters.adPlatform = 1
        app.adParameters.rewardAdVideoCompressionOnClick = true
        app.adParameters.rewardAdTimeout = 2
        // The splash's start of a later launch: it makes the registered provider.
        app.launchStartup(null)
        for (i in 0 until 100) {
            if (AdPlacementHelper.adProvider != null) break
            Thread.sleep(20)
        }
        assertTrue(AdPlacementHelper.adProvider is AdsTest.SdkWithoutFill)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val timeline = Timeline().apply {
            appendVideoClip(Clip(MediaSource(SourceType.FILE, File(app.filesDir, "rec.mp4").path), 0L, 0L, 0L, 3_000_000L, width = 1280, height = 720))
        }
        val moshi = ((app as ComponentHolder).generatedComponent() as MultiInterfaceHolder).lazyThird.get() as Moshi
        val intent = Intent(app, VideoCompressActivity::class.java).putExtra("timeline", moshi.adapter(Timeline::class.java).toJson(timeline))
        val activity = Robolectric.buildActivity(VideoCompressActivity::class.java, intent).setup().get()
        activity.binding.ivVip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = activity.supportFragmentManager.findFragmentByTag("showRewardAdDialogTip") as RewardAdDialog
        val loading = tip.contentView.findViewById<View>(R.id.loadingBar)
        tip.contentView.findViewById<View>(R.id.btn_done).performClick()
        // The provider waits the reward timeout (2 s) for a fill that never comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, loading.visibility)
        assertEquals(app.getString(R.string.loading_fail), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(ShadowDialog.getLatestDialog() is CompressProgressDialog)
    }
}
