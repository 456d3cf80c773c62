/*
 * Drives the edit screens' export jobs under Robolectric. start serialises a one-clip Timeline
 * with the app's own Moshi into the "timeline" extra, as the records list's menu does, and builds
 * the activity. codecs registers copying codecs and extractor tracks for the clip. purchase
 * switches the shared BillingHelper between paid and pending. nextStarted runs the clock until the
 * screen hands off. Paid tests expect the result or player page and unpaid tests expect
 * VipActivity. The After step sends a pending answer, because BillingHelper outlives each test.
 */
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.view.Surface
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.MediaCodecInfoBuilder
import android.media.MediaCodecInfo
import com.rallevex.recgo.edit.ui.VideoEditActivity
import com.rallevex.recgo.edit.ui.ExportShareActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The export jobs as the records list's menu reaches them: its intent carries the record's one-clip timeline. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A store purchase of the yearly subscription: state 0 paid, 4 pending (not paid). */
    internal fun purchase(state: Int) {
        // Its own token, so this purchase never matches one from BillingTest.
        val json = "{\"orderId\":\"GPA.2\",\"packageName\":\"com.rallevex.recgo\",\"productIds\":[\"com.recgo.year\"]," +
            "\"purchaseTime\":1,\"purchaseState\":$state,\"purchaseToken\":\"token-export\",\"acknowledged\":true}"
        // Response code 0 is OK; the list is mutable, as the store passes it.
        BillingHelper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(Purchase(json, "")))
        // The idle lets the posted paid state reach observers before the screen is built.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun unpaid() = purchase(4)

    /** The intent TimelineBuilder + IntentLauncher build for a 3 s recording at [path]. */
    internal fun <T : Activity> start(cls: Class<T>, path: String): T {
        val timeline = Timeline().apply {
            // A 3,000,000 µs (3 s) clip of 1280 × 720 from the file at path.
            appendVideoClip(Clip(MediaSource(SourceType.FILE, path), 0L, 0L, 0L, 3_000_000L, width = 1280, height = 720))
        }
        // The Moshi is taken from the app's component holder through lazyThird, so the JSON is
        // written the way the activity's parser reads it.
        val moshi = ((app as ComponentHolder).generatedComponent() as MultiInterfaceHolder).lazyThird.get() as Moshi
        val intent = Intent(app, cls).putExtra("timeline", moshi.adapter(Timeline::class.java).toJson(timeline))
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next screen the activity starts; the clock runs meanwhile (the export's frames are paced by it). */
    internal fun nextStarted(activity: Activity): Intent {
        // Up to 1500 turns, each advancing 10 ms of clock (15 s in all) plus 10 ms of real time
        // for the export's own threads.
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            // Starts for a result are checked first, since an activity may hand off either way.
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        // On a timeout, the message lists the shown fragments, the latest toast and the export
        // dialog's progress, to tell where the job stopped.
        val shown = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
        throw AssertionError("nothing was started; shown: $shown, toast: ${ShadowToast.getTextOfLatestToast()}" +
            ", progress: ${shown?.filterIsInstance<ExportDialogFragment>()?.firstOrNull()?.tvProgress?.text}")
    }

    @Test
    fun audioEditSavesTheClipsAudioAndPlaysIt() {
        purchase(0)
        // Sixteen placeholder bytes, so a file exists at the path; the extractor shadow provides
        // the contents.
        val source = File(app.filesDir, "rec.mp4").apply { writeBytes(ByteArray(16)) }
        val audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply {
            setLong(MediaFormat.KEY_DURATION, 3_000_000L)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 512)
        }
        // One 512-byte sample of bytes 0 to 511; toByte wraps each value, and the saved size must
        // match these 512 bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.path), audio, ByteArray(512) { it.toByte() })
        val activity = start(AudioEditActivity::class.java, source.path)
        // The row is reserved before the click, so the write lands in the returned buffer checked
        // below.
        val saved = ImageEditTest.nextMediaRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        activity.binding.secondButton.performClick()
        val next = nextStarted(activity)
        assertEquals(AudioPlayerActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("path")!!, next.getStringExtra("path")!!.startsWith("${MediaStore.Audio.Media.EXTERNAL_CONTENT_URI}/"))
        assertEquals(512, saved.size())
        // the saved audio is also listed as a record of media type 2
        val db = RecordListTest.db()
        var row = ""
        // Up to 50 tries with an idle between them, since the record is inserted after the player
        // starts.
        for (i in 0 until 50) {
            // Each query runs on a thread of its own that is joined before the result is read.
            Thread { db.openHelper.readableDatabase.query("SELECT path || ' ' || mediaType FROM record").use { if (it.moveToFirst()) row = it.getString(0) } }.apply { start(); join() }
            if (row.isNotEmpty()) break
            RecordingTest.idle()
        }
        // The query joins path and media type with a space, so the row reads "<uri> 2".
        assertEquals("${next.getStringExtra("path")} 2", row)
    }

    @Test
    fun unpaidAudioExportOpensTheSubscriptionPage() {
        // No purchase and no codecs: the unpaid path stops at the subscription page before reading
        // the file.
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
        // The page learns which feature sent the user by this fromType string.
        assertEquals("视频压缩", next.getStringExtra("fromType"))
    }

    /** A device's codecs as Robolectric plays them (each copies input to output): an AVC encoder taking a surface, AAC,
     *  their decoders; the clip at [path] holds a video and an audio track. */
    internal fun codecs(path: String) {
        // Input and output buffers of 8192 bytes; every call copies its input buffer to its output
        // unchanged.
        val copy = ShadowMediaCodec.CodecConfig(8192, 8192) { i, o -> o.put(i) }
        // An encoder and a decoder are registered for both video and audio.
        for (type in listOf("video/avc", "audio/mp4a-latm")) { ShadowMediaCodec.addEncoder(type, copy); ShadowMediaCodec.addDecoder(type, copy) }
        // An AVC encoder that lists the surface color format up to 1920 × 1080, so the pipeline
        // finds an encoder that takes a surface.
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
            .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.encoder").setIsEncoder(true).setCapabilities(caps).build())
        File(path).writeBytes(ByteArray(16))
        val source = DataSource.toDataSource(path)
        val video = MediaFormat.createVideoFormat("video/avc", 1280, 720).apply {
            setLong(MediaFormat.KEY_DURATION, 3_000_000L)
            setInteger(MediaFormat.KEY_BIT_RATE, 8_000_000)
        }
        // A 1280 × 720, 3 s video track at 8,000,000 bit/s and a 3 s stereo audio track, each with
        // one sample of 4096 zero bytes.
        ShadowMediaExtractor.addTrack(source, video, ByteArray(4096))
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply { setLong(MediaFormat.KEY_DURATION, 3_000_000L) }, ByteArray(4096))
    }

    /** Editor -> export button -> resolution dialog (its five rows; a free user taps 720P) -> the export pipeline: the clip
     *  decoded, its audio mixed and encoded, the mp4 muxed and published to MediaStore -> ExportShareActivity with the new row;
     *  back on the studio tab, the review prompt that the ad parameters ask for after a finished edit. */
    @Test
    @Config(shadows = [SurfaceCodec::class])
    fun editorExportWritesTheFileAndOpensTheSharePage() {
        val path = File(app.filesDir, "rec.mp4").path
        codecs(path)
        ImageEditTest.nextMediaRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        // The studio tab is where the user leaves for the editor; the parameters ask for the custom comment dialog from
        // the day of the first finished edit.
        (app as App).adParameters.commentDaysIntervalEditVideoFinishReturned = 1
        (app as App).adParameters.commentCustomType = 2 // the rating dialog (CustomDialog3)
        // Zero means no earlier prompt, so no waiting time applies.
        CommentPrefs.lastCommentPromptTime = 0L
        shadowOf(app).grantPermissions(*PermissionConstants.MEDIA_PERMISSIONS)
        shadowOf(app).declareComponentUnbindable(android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService::class.java))
        (app as App).appContext.hasShowPrivacy = true
        val main = Robolectric.buildActivity(com.rallevex.recgo.ui.activity.main.MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.nav_video).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Paused and stopped as when the user leaves for the editor, so the later restart counts
        // as coming back.
        main.pause().stop()
        val activity = start(VideoEditActivity::class.java, path)
        // The first tool button opens the resolution dialog, tagged "resolution".
        activity.binding.firstToolButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("resolution") as ResolutionDialogFragment
        val rows = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        // Laying out the dialog's list creates all five rows, so they can be read and tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        assertEquals(listOf("4K", "2K", "1080P", "720P", "480P"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_resolution_title).text.toString() })
        // Position 3 is 720P in the order checked above.
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // A free resolution has no icon on its done button.
        assertEquals(null, dialog.requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_done).icon)
        dialog.requireView().findViewById<View>(R.id.btn_done).performClick()
        // The chosen row sets the export size before the job starts.
        assertEquals(android.util.Size(1280, 720), activity.exportTarget!!.size)
        val next = nextStarted(activity)
        assertEquals(ExportShareActivity::class.java.name, next.component!!.className)
        // The new row is under the external_primary volume with id 100.
        assertEquals("${MediaStore.Video.Media.getContentUri("external_primary")}/100", next.getStringExtra("file"))
        assertTrue(File(app.cacheDir, "100").length() > 0)
        // The share page previews the new row and shares it.
        val share = Robolectric.buildActivity(ExportShareActivity::class.java, next).setup().get()
        assertEquals(next.getStringExtra("file"), share.binding.playerView.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // closeButton starts the share chooser here.
        share.binding.closeButton.performClick()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a send intent whose stream is the new row.
        assertEquals(next.getStringExtra("file"), (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)).toString())
        // Back on the studio tab: the prompt counts this edit on top of the saved projects (none), once.
        main.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Gathers the tip text of every dialog fragment that has a view.
        val tips = main.get().supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.view?.findViewById<android.widget.TextView>(R.id.tv_tip)?.text?.toString() }
        // comment3_tip1 is formatted with 1: this one edit, with no saved projects added.
        assertEquals(listOf(app.getString(R.string.comment3_tip1, 1)), tips)
        // The edit event goes back to None once used, so the prompt shows only once.
        assertEquals(EditEvent.None, (app as App).appContext.editEvent.value)
        // The app knows the prompt is showing until it is dismissed (DismissCallback tells its listener).
        assertTrue((app as App).appContext.reviewShowing)
        main.get().supportFragmentManager.fragments.filterIsInstance<CustomReviewDialog2>().single().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, (app as App).appContext.reviewShowing)
    }
}

/** What Robolectric's codec lacks of a device's: a surface-input encoder's input surface and the end of its input coming
 *  out as the end-of-stream buffer (GL draws no frames here), and the format of an output buffer. */
@Implements(MediaCodec::class)
class SurfaceCodec : ShadowMediaCodec() {
    @Implementation
    fun getOutputFormat(index: Int): MediaFormat = outputFormat

    @Implementation
    fun createInputSurface(): Surface = Surface(SurfaceTexture(0))

    @Implementation
    fun signalEndOfInputStream() {
        // Reads Robolectric's private list of input buffer indexes that wait to be queued; first()
        // throws NoSuchElementException when none is free.
        val free = ReflectionHelpers.getField<List<Int>>(this, "inputBuffersPendingQueuing")
        // Queues that buffer empty with the end-of-stream flag, so the encoder reports end of
        // stream as a device's does.
        native_queueInputBuffer(free.first(), 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
    }
}
