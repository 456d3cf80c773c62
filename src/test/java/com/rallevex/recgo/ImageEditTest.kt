package com.rallevex.recgo

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.rallevex.recgo.edit.ui.ImageEditActivity
import com.rallevex.recgo.record.service.FloatMenuService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** The image editor as the records list (AdapterCallback 1) and the image preview open it: the "path" extra. */
@RunWith(RobolectricTestRunner::class)
class ImageEditTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        /** MediaStore as far as the exports use it: each insert gets row 100. */
        class MediaRows : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun insert(uri: Uri, values: android.content.ContentValues?): Uri = Uri.parse("$uri/100")
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): android.database.Cursor? = null
            override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun getType(uri: Uri): String? = null
            /** A row's file (a written video): the cache file named after the row. */
            override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor = android.os.ParcelFileDescriptor.open(
                File(context!!.cacheDir, uri.lastPathSegment!!), android.os.ParcelFileDescriptor.parseMode(mode) or android.os.ParcelFileDescriptor.MODE_CREATE)
        }

        /** What the app writes into row 100 of [table] lands in the returned buffer (no device file descriptors here). */
        @JvmStatic
        fun nextMediaRow(table: Uri): ByteArrayOutputStream {
            val out = ByteArrayOutputStream()
            Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY)
            shadowOf(ApplicationProvider.getApplicationContext<Application>().contentResolver).registerOutputStream(Uri.parse("$table/100"), out)
            return out
        }
    }

    private fun open(width: Int = 40, height: Int = 30): ImageEditActivity {
        val png = File(app.filesDir, "shot.png")
        png.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bind = Intent(app, FloatMenuService::class.java)
        val service = Robolectric.buildService(FloatMenuService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, FloatMenuService::class.java), service.onBind(bind))
        val activity = Robolectric.buildActivity(ImageEditActivity::class.java, Intent(app, ImageEditActivity::class.java).putExtra("path", png.path)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** A gesture of [xs] along the view's middle (DOWN, MOVEs, UP), 20 ms apart. */
    private fun swipe(view: View, vararg xs: Float, y: Float = view.height / 2f) {
        for ((i, x) in xs.withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == xs.size - 1) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(0L, i * 20L, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun stroke(activity: ImageEditActivity) {
        val doodle = activity.mDoodleView
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            doodle.dispatchTouchEvent(MotionEvent.obtain(0L, i * 20L, action, 10f + i * 30f, 10f + i * 30f, 0))
        }
    }

    /** Rotate right in the rotate panel; in the brush panel a colour tapped and the size slider dragged: the next
     *  stroke takes both; the brush panel's Done closes it, and so does the header's Done. */
    @Test
    fun imageEditRotatesAndDrawsInThePickedColourAndSize() {
        val activity = open()
        activity.findViewById<View>(R.id.btn_rotate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.panelContainer) is RotatePanelFragment)
        activity.findViewById<View>(R.id.btn_rotate_right).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(90, activity.mDoodle.doodleRotation)
        activity.findViewById<View>(R.id.btn_paintbrush).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val colors = activity.findViewById<com.rallevex.utils.view.ColorTableView>(R.id.color_table)
        swipe(colors, colors.itemWidth * 3.5f, colors.itemWidth * 3.5f)
        val slider = activity.findViewById<com.rallevex.utils.view.CustomSlider>(R.id.slider)
        swipe(slider, slider.width * 0.75f, slider.width * 0.75f)
        stroke(activity)
        val item = activity.mDoodleView.items.last() as BaseDoodleItem
        assertEquals(colors.colors[3] as Int, (item.color as DoodleColor).value)
        assertEquals(slider.value.toFloat(), item.size * activity.mDoodleView.allScale, 0.01f)
        assertTrue(slider.value > 20)
        // The brush panel's Done closes it (its close callback is set), the editor stays.
        val panelDone = activity.supportFragmentManager.findFragmentById(R.id.panelContainer)!!.requireView().findViewById<View>(R.id.btn_done)
        assertTrue(panelDone.isShown)
        panelDone.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.panelContainer))
        assertFalse(activity.isFinishing)
        // Closed by the header's Done, the brush panel adds no text, and the next brush panel draws.
        Thread.sleep(400) // the button takes no second tap within 400 ms (ViewUtils.setClickListener)
        activity.findViewById<View>(R.id.btn_paintbrush).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        activity.findViewById<View>(R.id.btnDone).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        Thread.sleep(400)
        activity.findViewById<View>(R.id.btn_paintbrush).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        stroke(activity)
        assertEquals(2, activity.mDoodleView.items.filterIsInstance<DoodleView.StrokeItem>().size)
        assertEquals(2, activity.mDoodleView.items.size)
    }

    /** The tool strip's "Text" opens the text panel on a new text (RatioCallback 10), whose item goes on the image; the
     *  panel header's "Done" closes it, keeping the typed text, and goes with it. The text panel's own confirm button ("Done" too) is not
     *  shown at the start, where it has no panel to close. */
    @Test
    fun textToolAddsTheTypedText() {
        val activity = open()
        assertFalse(activity.findViewById<View>(R.id.btnSubmit).isShown)
        val text = activity.findViewById<android.widget.TextView>(R.id.btn_text)
        assertTrue(text.isShown)
        assertEquals(app.getString(R.string.image_edit_text), text.text.toString())
        text.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.panelContainer) is ITextPanel)
        assertEquals(1, activity.mDoodleView.items.size)
        activity.findViewById<android.widget.EditText>(R.id.et_input).setText("Hi")
        val done = activity.findViewById<View>(R.id.btnDone)
        assertTrue(done.isShown)
        done.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals("Hi", (activity.mDoodleView.items.single() as TextDoodleItem).text)
        // The header's Done goes with the panel it closed (a second tap had no panel to close).
        assertFalse(done.isShown)
        // A tap on the tool strip itself, between its buttons, opens the same text panel.
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.panelContainer) is ITextPanel)
        activity.findViewById<View>(R.id.toolbar).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.panelContainer) is ITextPanel)
        // The panel's own ✓ closes it as the header's Done does: the header and its Done go, the text stays.
        activity.findViewById<android.widget.EditText>(R.id.et_input).setText("Buoy 12")
        activity.supportFragmentManager.findFragmentById(R.id.panelContainer)!!.requireView().findViewById<View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertFalse(done.isShown)
        assertFalse(activity.findViewById<View>(R.id.panelHeader).isShown)
        assertTrue(activity.mDoodleView.items.any { (it as TextDoodleItem).text == "Buoy 12" })
        Thread.sleep(400) // the button takes no second tap within 400 ms (ViewUtils.setClickListener)
        text.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.panelContainer) is ITextPanel)
        assertTrue(done.isShown)
    }

    /** Text -> the Style tab -> its Stroke page: the text panel and the page's view. */
    private fun openStrokePage(activity: ImageEditActivity): Pair<ITextPanel, View> {
        activity.findViewById<View>(R.id.btn_text).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val text = activity.supportFragmentManager.findFragmentById(R.id.panelContainer) as ITextPanel
        text.tabs.getTabAt(2)!!.select()   // the Style tab
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val style = text.childFragmentManager.fragments.filterIsInstance<TextStylePanel>().single()
        style.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.select()   // Stroke
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return text to style.childFragmentManager.fragments.filterIsInstance<TextStrokeFragment>().single().requireView()
    }

    /** Text -> the Style tab -> its Stroke page: a colour tapped, then the width slider dragged: the text's outline is
     *  drawn at the width the slider shows. */
    @Test
    fun textStrokeSliderSetsTheOutlineWidth() {
        val activity = open()
        val (_, page) = openStrokePage(activity)
        val colors = page.findViewById<com.rallevex.player.ui.widget.ColorTableView>(R.id.color_table)
        swipe(colors, colors.itemWidth * 4.5f, colors.itemWidth * 4.5f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))   // a single tap is confirmed after 300 ms
        val slider = page.findViewById<com.rallevex.player.ui.widget.CustomSlider>(R.id.slider_stroke)
        swipe(slider, slider.width * 0.75f, slider.width * 0.75f)
        val item = activity.mDoodleView.items.single() as TextDoodleItem
        assertTrue(item.strokeColor != 0)
        assertTrue(slider.value > 5)
        assertEquals(slider.value, item.strokeWidth)
    }

    /** Text -> Style -> Stroke: the reset cell (no outline), then a colour: the outline shows at once, at the width the
     *  colour brings back. */
    @Test
    fun textStrokeColourAfterNoOutlineDrawsTheOutline() {
        val activity = open()
        val (text, page) = openStrokePage(activity)
        val colors = page.findViewById<com.rallevex.player.ui.widget.ColorTableView>(R.id.color_table)
        swipe(colors, colors.itemWidth * 0.5f, colors.itemWidth * 0.5f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))   // a single tap is confirmed after 300 ms
        swipe(colors, colors.itemWidth * 4.5f, colors.itemWidth * 4.5f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val item = activity.mDoodleView.items.single() as TextDoodleItem
        assertTrue(item.strokeColor != 0)
        assertTrue(item.strokeWidth > 0)
        assertEquals(text.source.strokeWidth, item.strokeWidth)
    }

    /** A save the gallery's stream refuses: the editor says the save failed (ImageEditSaveCoroutine) and stays open. */
    @Test
    fun failedSaveSaysSoAndStaysOpen() {
        val activity = open()
        nextMediaRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val full = object : java.io.OutputStream() {
            override fun write(b: Int) = throw java.io.IOException("no space")
            override fun close() = throw java.io.IOException("no space")
        }
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/100"), full)
        activity.findViewById<View>(R.id.btn_export).performClick()
        for (i in 0 until 300) {
            if (ShadowToast.getTextOfLatestToast() == app.getString(R.string.save_failed)) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    /** In the crop panel the frame's bottom-right corner, dragged up and left, moves the right and bottom edges only. */
    @Test
    fun cropCornerDragResizesTheFrameAtThatCorner() {
        val activity = open(400, 300)
        activity.findViewById<View>(R.id.btn_crop).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val doodle = activity.mDoodleView
        val frame = doodle.cropOverlay.touchHelper.rect
        assertEquals(android.graphics.RectF(0f, 0f, 400f, 300f), frame)
        // Bitmap points to view points (no zoom, rotation or mirror yet).
        val s = doodle.allScale
        for ((i, p) in listOf(399f to 299f, 349f to 249f, 299f to 199f, 299f to 199f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 3) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            doodle.dispatchTouchEvent(MotionEvent.obtain(0L, i * 20L, action, p.first * s + doodle.allTranX, p.second * s + doodle.allTranY, 0))
        }
        assertEquals(0f, frame.left, 0.5f)
        assertEquals(0f, frame.top, 0.5f)
        assertEquals(300f, frame.right, 0.5f)
        assertEquals(200f, frame.bottom, 0.5f)
    }

    /** A screenshot from the records list (AdapterCallback 1: "path" extra): a brush stroke, undo, redo, the brush panel's Cancel,
     *  a 1:1 crop by the crop panel's own Done, save. */
    @Test
    fun imageEditDrawsUndoesAndSavesTheImage() {
        val activity = open()
        activity.findViewById<View>(R.id.btn_paintbrush).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.panelContainer) is PaintbrushPanel)
        val doodle = activity.mDoodleView
        stroke(activity)
        assertEquals(1, doodle.items.size)
        activity.findViewById<View>(R.id.btnUndo).performClick()
        assertEquals(0, doodle.items.size)
        activity.findViewById<View>(R.id.btnRedo).performClick()
        assertEquals(1, doodle.items.size)
        // The brush panel's Cancel closes it and keeps the stroke.
        activity.supportFragmentManager.findFragmentById(R.id.panelContainer)!!.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.panelContainer))
        assertEquals(1, doodle.items.size)
        // The crop panel's 1:1, then its own Done: the frame is taken and the panel closes, with the header's Done.
        activity.findViewById<View>(R.id.btn_crop).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val crop = activity.supportFragmentManager.findFragmentById(R.id.panelContainer)!!.requireView()
        crop.findViewById<android.view.ViewGroup>(R.id.ratio_list).getChildAt(1).performClick()
        crop.findViewById<View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.panelContainer))
        assertFalse(activity.findViewById<View>(R.id.btnDone).isShown)
        val saved = nextMediaRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.findViewById<View>(R.id.btn_export).performClick()
        for (i in 0 until 1000) {
            if (activity.isFinishing) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals(0xFF, saved.toByteArray()[0].toInt() and 0xFF)
        assertEquals(0xD8, saved.toByteArray()[1].toInt() and 0xFF)
        // The 40 x 30 picture cropped 1:1.
        val image = android.graphics.BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(30 to 30, image.width to image.height)
    }
}
