/*
 * Runs the paid compress job to its share page under SurfaceCodec, reusing ExportTest's purchase,
 * codec, start and wait steps through an ExportTest instance. The After step sends a pending
 * purchase, so the next test starts unpaid.
 */
package com.rallevex.recgo

import android.provider.MediaStore
import android.view.View
import com.rallevex.recgo.edit.ui.ExportShareActivity
import com.rallevex.recgo.edit.ui.VideoCompressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The compress job to its end, with ExportTest's steps (its result check reads the MediaStore row through a file
 *  descriptor, which Robolectric closes only with java.io opened to it). */
@RunWith(RobolectricTestRunner::class)
class ExportCompressTest {
    private val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Both classes get their Application from ApplicationProvider, so the steps act on this test's
     * app.
     */
    private val steps = ExportTest()

    @org.junit.After
    fun unpaid() = steps.unpaid()
    /** Paid compress: the same pipeline writes the mp4 at the chosen quality into MediaStore, then ExportShareActivity
     *  opens on the new row. */
    @Test
    @Config(shadows = [SurfaceCodec::class])
    fun paidCompressWritesTheFileAndOpensTheSharePage() {
        steps.purchase(0)
        val path = File(app.filesDir, "rec.mp4").path
        steps.codecs(path)
        ImageEditTest.nextMediaRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        val activity = steps.start(VideoCompressActivity::class.java, path)
        // Paid users get no VIP badge; unpaid users see it VISIBLE.
        assertEquals(View.GONE, activity.binding.spacer.visibility)
        activity.binding.ivVip.performClick()
        val next = steps.nextStarted(activity)
        assertEquals(ExportShareActivity::class.java.name, next.component!!.className)
        assertEquals("${MediaStore.Video.Media.getContentUri("external_primary")}/100", next.getStringExtra("file"))
        // The result check leaves a non-empty copy of the new row in the cache, named after its
        // id.
        assertTrue(File(app.cacheDir, "100").length() > 0)
    }
}
