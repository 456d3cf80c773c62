package com.rallevex.recgo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.rallevex.player.model.Clip
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.Timeline
import com.rallevex.recgo.edit.ui.AudioEditActivity
import com.rallevex.recgo.edit.ui.VideoCompressActivity
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity
import com.rallevex.recgo.vip.VipActivity
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The export jobs as the records list's menu reaches them: its intent carries the record's one-clip timeline. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A store purchase of the yearly subscription: state 0 paid, 4 pending (not paid). */
    private fun purchase(state: Int) {
        val json = "{\"orderId\":\"GPA.2\",\"packageName\":\"com.rallevex.recgo\",\"productIds\":[\"com.recgo.year\"]," +
            "\"purchaseTime\":1,\"purchaseState\":$state,\"purchaseToken\":\"token-export\",\"acknowledged\":true}"
        BillingHelper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(Purchase(json, "")))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun unpaid() = purchase(4)

    /** The intent TimelineBuilder + IntentLauncher build for a 3 s recording at [path]. */
    private fun <T : Activity> start(cls: Class<T>, path: String): T {
        val timeline = Timeline().apply {
            appendVideoClip(Clip(MediaSource(SourceType.FILE, path), 0L, 0L, 0L, 3_000_000L, width = 1280, height = 720))
        }
        val moshi = ((app as ComponentHolder).generatedComponent() as MultiInterfaceHolder).lazyThird.get() as Moshi
        val intent = Intent(app, cls).putExtra("timeline", moshi.adapter(Timeline::class.java).toJson(timeline))
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun nextStarted(activity: Activity): Intent {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        val shown = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
        throw AssertionError("nothing was started; shown: $shown, toast: ${ShadowToast.getTextOfLatestToast()}" +
            ", progress: ${shown?.filterIsInstance<ExportDialogFragment>()?.firstOrNull()?.tvProgress?.text}")
    }

    @Test
    fun audioEditSavesTheClipsAudioAndPlaysIt() {
        purchase(0)
        val source = File(app.filesDir, "rec.mp4").apply { writeBytes(ByteArray(16)) }
        val audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply {
            setLong(MediaFormat.KEY_DURATION, 3_000_000L)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 512)
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.path), audio, ByteArray(512) { it.toByte() })
        val activity = start(AudioEditActivity::class.java, source.path)
        val saved = ImageEditTest.nextMediaRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        activity.binding.secondButton.performClick()
        val next = nextStarted(activity)
        assertEquals(AudioPlayerActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("path")!!, next.getStringExtra("path")!!.startsWith("${MediaStore.Audio.Media.EXTERNAL_CONTENT_URI}/"))
        assertEquals(512, saved.size())
    }

    @Test
    fun unpaidAudioExportOpensTheSubscriptionPage() {
        val activity = start(AudioEditActivity::class.java, File(app.filesDir, "rec.mp4").path)
        activity.binding.secondButton.performClick()
        val next = nextStarted(activity)
        assertEquals(VipActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun unpaidCompressShowsTheVipBadgeAndOpensTheSubscriptionPage() {
        val activity = start(VideoCompressActivity::class.java, File(app.filesDir, "rec.mp4").path)
        assertEquals(View.VISIBLE, activity.binding.spacer.visibility)
        activity.binding.ivVip.performClick()
        val next = nextStarted(activity)
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertEquals("视频压缩", next.getStringExtra("fromType"))
    }

    @Test
    fun paidCompressRunsTheExport() {
        purchase(0)
        val activity = start(VideoCompressActivity::class.java, File(app.filesDir, "rec.mp4").path)
        assertEquals(View.GONE, activity.binding.spacer.visibility)
        activity.binding.ivVip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as CompressProgressDialog
        assertNotNull(dialog.tvProgress.text)
        // The export thread runs on; its end (here: no AVC encoder on this host) is let through before the test ends.
        dialog.mediaExporter.join(5000)
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }
}
