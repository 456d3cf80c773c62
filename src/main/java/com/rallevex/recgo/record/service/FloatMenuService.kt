/*
 * Supplies the concrete windows, action receiver and launch intent that the inherited
 * floating-menu service requests through its override hooks. It also records recordings in the
 * database and shows a centred countdown overlay. Each window hook returns a new object on every
 * call. Each database hook builds a fresh RecordRepository on the injected AppDatabase, so
 * injection must complete before any of them runs. resolveRequestCode and createOutputParams
 * insert rows, while createVideoParams updates an existing row by its id. showCountdown keeps one
 * CountdownState across calls and adds its overlay window only while that state is not showing.
 */
package com.rallevex.recgo.record.service

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.rallevex.recgo.App
import com.rallevex.recgo.CountdownState
import com.rallevex.recgo.CountdownToastTimer
import com.rallevex.recgo.DispatchLambda2
import com.rallevex.recgo.FloatHostView
import com.rallevex.recgo.FloatMenuController
import com.rallevex.recgo.FloatMenuController2
import com.rallevex.recgo.FloatMenuNotifier
import com.rallevex.recgo.FloatOverlayView
import com.rallevex.recgo.FloatPreviewWindow
import com.rallevex.recgo.FloatRecordView
import com.rallevex.recgo.CameraWindow
import com.rallevex.recgo.Pair2
import com.rallevex.recgo.R
import com.rallevex.recgo.RecordController
import com.rallevex.recgo.RecordEntity
import com.rallevex.recgo.RecordRepository
import com.rallevex.recgo.ToastHelper
import com.rallevex.recgo.data.AppDatabase
import com.rallevex.recgo.record.receiver.ActionReceiver
import com.rallevex.recgo.ui.activity.main.MainActivity
import javax.inject.Inject

open class FloatMenuService : Hilt_FloatMenuService() {
    /**
     * The first showCountdown creates this and later calls reuse it; its isShowing flag keeps a
     * second overlay from being added.
     */
    private var countdown: CountdownState? = null
    @Inject
    lateinit var database: AppDatabase
    override fun isRecordActivityVisible(context: Context): Boolean {
        // Reads the App's enabled flag; the context argument is not used.
        return (application as App).enabled
    }
    override fun createActionReceiver(): ActionReceiver {
        return ActionReceiver()
    }

    override fun createBallWindow(
        service: BaseFloatMenuService,
        owner: LifecycleOwner,
        ks: RecordController,
        windowManager: WindowManager
    ): CameraWindow {
        // This service is passed as both of the first two arguments, in place of the service and
        // owner parameters.
        return CameraWindow(this, this , ks, windowManager)
    }
    override fun createLaunchIntent(context: Context): Intent {
        return Intent(this,  MainActivity::class.java)
    }

    override fun createFloatWindowHolder(
        service: BaseFloatMenuService,
        windowManager: WindowManager
    ): FloatRecordView {
        return FloatRecordView(this, windowManager)
    }

    override fun createCountdownWindow(
        service: BaseFloatMenuService,
        ks: RecordController
    ): FloatMenuNotifier {
        return FloatMenuNotifier(
            this,
            ks
        )
    }

    override fun createOperationMenu(
        service: BaseFloatMenuService,
        ks: RecordController,
        windowManager: WindowManager
    ): FloatMenuController {
        return FloatMenuController(
            this,
            ks,
            windowManager
        )
    }

    override fun createPaintbrushWindow(
        service: BaseFloatMenuService,
        ks: RecordController,
        windowManager: WindowManager
    ): FloatOverlayView {
        return FloatOverlayView(this, ks, windowManager)
    }

    override fun createDurationWindow(
        service: BaseFloatMenuService,
        ks: RecordController,
        windowManager: WindowManager
    ): FloatMenuController2 {
        return FloatMenuController2(this, ks, windowManager)
    }

    override fun createScreenshotWindow(
        service: BaseFloatMenuService,
        windowManager: WindowManager
    ): FloatHostView {
        return FloatHostView(this, windowManager)
    }
    override fun resolveRequestCode(path: String): Int {
        // 拿 name
        val dao = RecordRepository(database.recordDao(), recordContext.context)
        // A numeric name is generated for kind 101 and stored as a string. The same 101 goes into
        // the entity, together with zero width, height and size and the current wall-clock time.
        val id = dao.generateName(101)
        val count = id
        // The inserted row id, narrowed to Int, becomes the request code.
        return dao.insert(
            RecordEntity(
                0,
                path,
                count.toString(),
                0,
                0,
                0L,
                System.currentTimeMillis(),
                0L,
                101,
                true,
                false,
                0L
            )
        ).toInt()
    }

    override fun createOutputParams(
        path: String,
        width: Int,
        height: Int,
        fileSize: Long,
        createTimeMillis: Long
    ): Pair2<Int, Int> {
        val dao = RecordRepository(database.recordDao(), recordContext.context)

            // Same insert as resolveRequestCode, but with kind 1 and the real dimensions, file
            // size and creation time.
            val intId = dao.generateName(1)
            val count = intId
            val id = dao.insert(RecordEntity(
                0,
                path,
                count.toString(),
                width,
                height,
                fileSize,
                createTimeMillis,
                0L,
                1,
                true,
                false,
                0L
            ))
            // The pair's second value is the repository's count(), taken after the insert.
            val id2 = dao.count()
            return Pair2(id.toInt(), id2)

    }

    override fun prepareRecording() {
        (application as App).appContext.onStopRecordingFloating("录屏")
    }

    override fun createVideoParams(
        uuid: Int,
        path: String,
        width: Int,
        height: Int,
        fileSize: Long,
        durationUs: Long
    ): Pair2<Int, Int> {
        val dao = RecordRepository(database.recordDao(), recordContext.context)
        // Updates the row with id uuid in place, then returns that id together with count().
        dao.update(uuid,  path, width, height, fileSize, durationUs)
        val id = dao.count()
        return Pair2(uuid.toInt(), id)

    }

    override fun createRecordCameraWindow(
        service: BaseFloatMenuService,
        ks: RecordController,
        windowManager: WindowManager
    ): FloatPreviewWindow {
        return FloatPreviewWindow(service,ks, windowManager)
    }


    override fun showCountdown(duration: Int) {
        if (countdown == null) {
            countdown = CountdownState().apply {
                // The next line overwrites this 3000 with duration.
                durationMs = 3000
            }
        }
        countdown?.apply {
            // Duration and the finish callback are replaced on every call, even while the overlay
            // is already showing.
            this.durationMs = duration
            onFinished = DispatchLambda2(10, this@FloatMenuService)
            // Inflating and adding the window happen once per showing; a repeated call while the
            // overlay is visible changes only durationMs and onFinished.
            if (!isShowing) {
                isShowing = true
                val layoutInflater =
                    LayoutInflater.from(ContextThemeWrapper(this@FloatMenuService, R.style.Theme_Recgo))
                val layout = layoutInflater.inflate(R.layout.layout_countdown, null)
                this.layout = layout
                  // The outer corner radius is 42 * 4 = 168dp, equal to the window's side length.
                  layout.background = GradientDrawable().apply {
            // Set color as well as translucency
            setColor(Color.parseColor("#1f000000"))
            // set shape's boundary radius
            cornerRadius = 0.5f + (42 * 4 *
                    layout.context.resources.displayMetrics.density)
        }
                val container = this.layout.findViewById<View>(R.id.inner_circle)

                            container.background = GradientDrawable().apply {
            // Set color as well as translucency
            this.setColor(Color.parseColor("#b3000000"))
            // set shape's boundary radius
            this.cornerRadius = 0.5f + (154 *
                    layout.context.resources.displayMetrics.density)
        }
                val tvNum =
                    this.layout.findViewById<TextView>(R.id.tv_num)
                // Shows whole seconds, truncated: 3000 ms shows 3 and 2500 ms shows 2.
                tvNum.text = "${this.durationMs / 1000}"
                val windowManager = this@FloatMenuService.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val layoutTemp = WindowManager.LayoutParams()
                // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O on, and TYPE_PHONE
                // on older releases.
                layoutTemp.type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                layoutTemp.format = PixelFormat.RGBA_8888
                layoutTemp.gravity = Gravity.CENTER
                // The window never takes focus or touches, so input passes through to whatever
                // lies underneath.
                layoutTemp.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                // The square side is 168dp plus 0.5, truncated; at density 2 that is 336.5, giving
                // 336 px.
                layoutTemp.width = (42 * 4 * this@FloatMenuService.resources.displayMetrics.density + 0.5f).toInt()
                layoutTemp.height = (42 * 4 * this@FloatMenuService.resources.displayMetrics.density + 0.5f).toInt()
                windowManager.addView(this.layout, layoutTemp)
                // The timer receives the number view, the shared state, this service and the
                // duration as a Long.
                CountdownToastTimer(tvNum, countdown!!, this@FloatMenuService, countdown!!.durationMs.toLong()).start()
            }
        }
    }

    override fun showToast(@StringRes text: Int) {
        ToastHelper.show(text)
    }

    companion object {
        const val STATE_IDLE: Int = 0
    }
}
