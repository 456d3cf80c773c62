/*
 * Runs an Android service that owns the floating overlay windows and drives screen recording and
 * screenshots through MediaProjection. Commands arrive as intent actions in onStartCommand, or
 * through the local broadcast receiver registered in onCreate. They are routed to the start,
 * pause, resume, stop and screenshot methods, which first check the RecordController state,
 * permissions and the stored projection. A recording goes from startRecording to startCountdown to
 * startProjectionRecording, which builds a ProjectionSession, creates a virtual display, derives
 * the encoder settings from persisted values and wires the muxer, audio and encoder handlers.
 * State is shared through recordContext, projectionSession and the static orientation, and
 * subclasses supply the remaining UI through the abstract members.
 */
package com.rallevex.recgo.record.service

import android.app.Activity
import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.media.ImageReader
import android.os.Build
import android.os.Environment
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import android.provider.Settings
import android.util.Size
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.button.MaterialButton
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.rallevex.recgo.Analytics2
import com.rallevex.recgo.AppUtils
import com.rallevex.recgo.App
import com.rallevex.recgo.AudioCapture
import com.rallevex.recgo.AudioConfig
import com.rallevex.recgo.RecorderMessageHandler
import com.rallevex.recgo.RecordingSession
import com.rallevex.recgo.RecorderTask
import com.rallevex.recgo.BaseCameraWindow
import com.rallevex.recgo.CaptureState
import com.rallevex.recgo.CaptureWorkerFactory
import com.rallevex.recgo.CoroutineLauncher
import com.rallevex.recgo.DateUtils2
import com.rallevex.recgo.EncoderConfig
import com.rallevex.recgo.EncoderHandler
import com.rallevex.recgo.RecordHandlerTask
import com.rallevex.recgo.FileLimits
import com.rallevex.recgo.FloatHostView
import com.rallevex.recgo.FloatMenuActions
import com.rallevex.recgo.FloatMenuBinder
import com.rallevex.recgo.FloatMenuController
import com.rallevex.recgo.FloatMenuController2
import com.rallevex.recgo.FloatOverlayView
import com.rallevex.recgo.FloatPreviewWindow
import com.rallevex.recgo.FloatRecordView
import com.rallevex.recgo.ImageAvailableListener
import com.rallevex.recgo.DispatchLambda2
import com.rallevex.recgo.LambdaDispatcher
import com.rallevex.recgo.LiveDataObserver
import com.rallevex.recgo.MicStateTask
import com.rallevex.recgo.MuxerListener
import com.rallevex.recgo.NotificationBuilderBase
import com.rallevex.recgo.ObjectFactory2
import com.rallevex.recgo.OrientationWatchTask
import com.rallevex.recgo.OutputInfo
import com.rallevex.recgo.PermissionConstants
import com.rallevex.recgo.ProjectionSession
import com.rallevex.recgo.R
import com.rallevex.recgo.RecordController
import com.rallevex.recgo.RecordErrorReference
import com.rallevex.recgo.RecordState
import com.rallevex.recgo.ThrottleTimestamp
import com.rallevex.recgo.RecorderCallback
import com.rallevex.recgo.ScreenRecorder
import com.rallevex.recgo.ErrorCallback
import com.rallevex.recgo.ScreenCaptureStarter
import com.rallevex.recgo.ScreenCaptureCallback
import com.rallevex.recgo.SegmentMuxer
import com.rallevex.recgo.DispatchingFunction
import com.rallevex.recgo.SessionStartTask
import com.rallevex.recgo.StopRecordTask
import com.rallevex.recgo.SwitchFunction2
import com.rallevex.recgo.LazyValue
import com.rallevex.recgo.TimerTask
import com.rallevex.recgo.TouchListenerAdapter
import com.rallevex.recgo.ViewUtils
import com.rallevex.recgo.VirtualDisplayCallback
import com.rallevex.recgo.VoidAction
import com.rallevex.recgo.CameraWindow
import com.rallevex.recgo.Pair2
import com.rallevex.recgo.record.receiver.ActionReceiver
import com.rallevex.recgo.ui.activity.splash.SplashActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

/**
 * Abstract base: subclasses implement the abstract factory, countdown, toast and visibility
 * members. The inherited Hilt base must set recordContext before any method here reads it. Every
 * public method assumes it runs on the main thread, because each one touches views that were added
 * through the WindowManager.
 */
abstract class BaseFloatMenuService : Hilt_BaseFloatMenuService() {

    //屏幕录制
    lateinit var recordContext: RecordController
    var currentTitle: String? = null
    /**
     * Set by startProjectionRecording and reused until it is null or released. While it is
     * non-null, isRecording reports true, and pauseRecording and resumeRecording reach the
     * recorder through it.
     */
    var projectionSession: ProjectionSession? = null

    /**
     * Each holder gets its value from a VoidAction bound to this service and a numeric selector.
     * The typed getters below cast that value, so a holder whose value has a different type throws
     * ClassCastException at first use.
     */
    val windowManagerLazy = LazyValue<Any>(VoidAction(this, 17))
    val floatWindowLazy = LazyValue<Any>(VoidAction(this, 19))
    val durationWindowLazy = LazyValue<Any>(VoidAction(this, 20))
    val operationMenuLazy = LazyValue<Any>(VoidAction(this, 2))
    val paintbrushWindowLazy = LazyValue<Any>(VoidAction(this, 22))
    val screenshotWindowLazy = LazyValue<Any>(VoidAction(this, 0))
    val cameraWindowLazy = LazyValue<Any>(VoidAction(this, 1))
    val overlayWindowLazy = LazyValue<Any>(VoidAction(this, 21))
    val notificationLazy = LazyValue<Any>(VoidAction(this, 3))
    /**
     * onDestroy cancels this scope's Job and throws IllegalStateException if the scope has none.
     * The factory must therefore yield a CoroutineScope whose context carries a Job.
     */
    val scopeLazy = LazyValue<Any>(ObjectFactory2(8))
    val actionReceiverLazy = LazyValue<Any>(VoidAction(this, 18))

    //上一次截屏的时间戳
    var updateTime: Long = System.currentTimeMillis()

    /**
     * The same binder instance is returned for every bind, so all clients talk to this one service
     * object.
     */
    val binder: FloatMenuBinder = FloatMenuBinder(this)

    /**
     * These getters cast on every read instead of caching a typed field. Repeated reads are cheap
     * only as far as the holder's value is.
     */
    val cameraWindow: BaseCameraWindow
        get() = cameraWindowLazy.value as BaseCameraWindow
    val operationMenu: FloatMenuController
        get() = operationMenuLazy.value as FloatMenuController
    val paintbrushWindow: FloatOverlayView
        get() = paintbrushWindowLazy.value as FloatOverlayView
    val overlayWindow: FloatPreviewWindow
        get() = overlayWindowLazy.value as FloatPreviewWindow
    val actionReceiver: ActionReceiver
        get() = actionReceiverLazy.value as ActionReceiver
    val durationWindow: FloatMenuController2
        get() = durationWindowLazy.value as FloatMenuController2
    val screenshotWindow: FloatHostView
        get() = screenshotWindowLazy.value as FloatHostView
    val windowManager: WindowManager
        get() = windowManagerLazy.value as WindowManager

    /**
     * The super call runs first so the base class can do its own bind handling. The result is then
     * replaced by this service's binder.
     */
    final override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The static orientation is shared by every instance, and startProjectionRecording passes
        // it to the next ProjectionSession. refreshFloatWindows then re-anchors the visible
        // windows for the new screen size.
        orientation = newConfig.orientation
        refreshFloatWindows()
    }

    /**
     * Order matters here: super.onCreate() runs before recordContext is read, because a lateinit
     * read before it is set throws UninitializedPropertyAccessException. The receiver is
     * registered before any window is shown, so broadcasts sent during setup are delivered.
     */
    override fun onCreate() {
        super.onCreate()
        // Sets the folder name that storage uses when it builds video paths, including the path
        // later passed to createVideoPath.
        recordContext.storage.directoryName = "Recgo"
        // The duration window keeps these callbacks until onDestroy nulls them, so they never
        // outlive the service.
        durationWindow.showAnimator = VoidAction(this, 4)
        durationWindow.hideAnimator = SwitchFunction2(2, this)
        val menu = operationMenu
        // This RecordingSession is used only as a holder of seven callbacks bound to this service.
        // The operation menu reads them through pendingState.
        val actions = RecordingSession()
        actions.source = VoidAction(this, 5)
        actions.target = VoidAction(this, 6)
        actions.options = VoidAction(this, 7)
        actions.callback = VoidAction(this, 8)
        actions.owner = VoidAction(this, 9)
        actions.state = VoidAction(this, 10)
        actions.handler = VoidAction(this, 11)
        menu.pendingState = actions
        // The filter lists the actions the actionReceiver gets through LocalBroadcastManager. Such
        // broadcasts stay inside this process, so other apps can neither send nor see them.
        val filter = IntentFilter().apply {
            addAction("android.intent.action.CONFIGURATION_CHANGED")
            addAction("startRecord")
            addAction("stopRecord")
            addAction("pauseRecord")
            addAction("resumeRecord")
            addAction("screenshot")
            addAction("home")
            addAction("exit")
            addAction("countdownFinish")
            addAction("permission_granted")
            addAction("permission_denied")
            addAction("cancel_record")
            addAction("openCamera")
            addAction("camera_permission_granted")
        }
        // Registered with the same actionReceiver instance that onDestroy unregisters. Replacing
        // the instance between the two calls would leave this registration behind.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)
        (notificationLazy.value as NotificationBuilderBase).startForegroundNotification(isRecording(), true)
        // Every overlay needs the draw-over-other-apps permission. Without it, each visibility
        // setting is cleared below, so stored settings never claim a window that cannot be shown.
        if (Settings.canDrawOverlays(this)) {
            cameraWindow.initWindow()
            val w = paintbrushWindow
            w.createMenuWindow()
            w.createCanvasWindow()
            w.createDrawingView()
            // The camera setting is restored only while the CAMERA permission is still granted.
            // Otherwise the setting is switched off, for example after the user revokes the
            // permission in system settings.
            if (recordContext.statusHolder.cameraEnabled.value == true) {
                if (AppUtils.hasPermissions(this, "android.permission.CAMERA")) {
                    cameraWindow.setVisible(true)
                } else {
                    recordContext.setCameraEnabled(false)
                }
            }
            if (recordContext.statusHolder.showPaintbrush.value == true) {
                paintbrushWindow.setVisible(true)
            }
            if (recordContext.statusHolder.showScreenshotBall.value == true) {
                screenshotWindow.setVisible(true)
            }
            if (recordContext.statusHolder.showFloatWindow.value == true) {
                showFloatWindow()
            }
            return
        }
        // These four setters persist false, so the next onCreate, after the permission is granted,
        // starts with every overlay hidden.
        recordContext.setFloatWindowShown(false)
        recordContext.setPaintbrushShown(false)
        recordContext.setScreenshotBallShown(false)
        recordContext.setCameraEnabled(false)
    }

    /**
     * Teardown order: coroutines are cancelled first, then the receiver is unregistered, then each
     * window's views are detached. Each view is set to GONE before removal, and
     * removeViewImmediate is called only when the view has a parent, because removing a view that
     * is not attached to the WindowManager throws IllegalArgumentException.
     */
    override fun onDestroy() {
        super.onDestroy()
        val scope = scopeLazy.value as CoroutineScope
        // A CoroutineScope without a Job cannot be cancelled, so this throws IllegalStateException
        // instead of silently leaving its coroutines running.
        val job = scope.coroutineContext.get(Job.Key)
            ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
        job.cancel(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)

        val floatWindow = floatWindowLazy.value as FloatRecordView
        val floatView = floatWindow.overlayView
        if (floatView != null) {
            floatView.visibility = View.GONE
            if (floatView.parent != null) {
                floatWindow.windowManager.removeViewImmediate(floatView)
            }
        }

        val screenshotWindow = screenshotWindow
        // Releases the screenshot ball's view and drops its listener, so nothing calls back into
        // this destroyed service.
        screenshotWindow.floatView.release()
        screenshotWindow.listener = null

        val paintbrushWindow = paintbrushWindow
        val paintbrushManager = paintbrushWindow.windowManager
        paintbrushWindow.drawingController.release()
        val menuWindow = paintbrushWindow.menuWindow
        if (menuWindow != null) {
            menuWindow.visibility = View.GONE
            if (menuWindow.parent != null) {
                paintbrushManager.removeViewImmediate(menuWindow)
            }
        }
        val canvasWindow = paintbrushWindow.canvasWindow
        if (canvasWindow != null) {
            canvasWindow.visibility = View.GONE
            if (canvasWindow.parent != null) {
                paintbrushManager.removeViewImmediate(canvasWindow)
            }
        }
        paintbrushWindow.listener = null

        val durationWindow = durationWindow
        val durationView = durationWindow.view
        if (durationView != null) {
            durationView.visibility = View.GONE
            if (durationView.parent != null) {
                durationWindow.windowManager.removeViewImmediate(durationView)
            }
        }
        // Both animator callbacks capture this service. Nulling them releases that reference along
        // with the window.
        durationWindow.hideAnimator = null
        durationWindow.showAnimator = null

        val operationMenu = operationMenu
        val menuView = operationMenu.rootView
        if (menuView != null) {
            menuView.visibility = View.GONE
            if (menuView.parent != null) {
                operationMenu.windowManager.removeViewImmediate(menuView)
            }
        }

        val cameraWindow = cameraWindow
        val cameraView = cameraWindow.cameraWindow
        if (cameraView != null) {
            cameraView.visibility = View.GONE
            if (cameraView.parent != null) {
                cameraWindow.windowManager.removeViewImmediate(cameraView)
            }
        }
    }

    /**
     * Each call handles at most one action; an unknown or null action does nothing in the when.
     * Afterwards the notification is refreshed unless the record activity is visible. Both the
     * menu actions and the notification buttons arrive here, and the boolean arguments tell the
     * target methods whether to log an analytics event.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val notification = notificationLazy.value as NotificationBuilderBase
        // Actions prefixed open_notification always call startForegroundNotification before
        // acting, so the service is in the foreground before recording starts or stops. Empty
        // branches accept an action without doing anything.
        when (intent?.action) {
            "hide_float_window" -> hideFloatWindow(true)
            "startRecord" -> startRecording(this, true)
            "pauseRecord" -> pauseRecording(true)
            "notifyTitle" -> {}
            "stopRecord" -> stopRecording(true)
            "show_or_hide_screenshot_float_ball_window" -> toggleScreenshotBall()
            "open_notification_and_stop_record" -> {
                notification.startForegroundNotification(isRecording(), true)
                stopRecording(false)
            }
            "open_notification" -> notification.startForegroundNotification(isRecording(), true)
            "show_float_window" -> showFloatWindow()
            "action_switch_language" -> {}
            "screenshot" -> takeScreenshot(true)
            "updateMenu" -> refreshFloatWindows()
            "exit" -> {
                // Exit finishes every activity still alive in App.pendingTasks, clears that list,
                // then kills this process. Code after killProcess is not meant to run.
                Analytics2.logEventWithLocale(this, "notification", "exit")
                val activities = (recordContext.context as App).pendingTasks
                for (item in activities) {
                    // Entries are weak references: an activity that has already been collected
                    // yields null and is skipped, not finished.
                    val reference = item as WeakReference<*>
                    if (reference.get() != null) {
                        val activity = reference.get() as Activity?
                        activity?.finish()
                    }
                }
                activities.clear()
                Process.killProcess(Process.myPid())
            }
            "home" -> {
                Analytics2.logEventWithLocale(this, "notification", "home")
                openMainActivity()
            }
            "show_or_hide_record_paintbrush_float_ball_window" -> togglePaintbrush()
            "permission_denied" -> handlePermissionDenied()
            "open_notification_and_start_record" -> {
                notification.startForegroundNotification(isRecording(), true)
                startRecording(this, false)
            }
            "hide_float_window_by_record" -> hideFloatWindow(false)
            "hide_record_paintbrush_drawing_window" -> paintbrushWindow.hideDrawingWindow()
            "cancel_record" -> recordContext.setState(RecordState.IDLE, true)
            "resumeRecord" -> resumeRecording(true)
            "refresh_screenshot_float_ball_window" -> refreshScreenshotWindow()
            "show_or_hide_record_camera_window" -> toggleCameraWindow()
            "camera_permission_granted" -> toggleCameraWindow()
            "toast_disable_change_parameters" -> showToast(R.string.record_disable_change_parameters)
        }
        // When the record activity is not visible, the notification is posted again with false as
        // its second argument, unlike the true used by the branches above.
        val isVisible = isRecordActivityVisible(this)
        if (!isVisible) {
            notification.startForegroundNotification(isRecording(), false)
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until a new start
        // command arrives.
        return Service.START_NOT_STICKY
    }

    /**
     * Logs analytics for one finished recording; a startTime of zero or less logs nothing. It logs
     * a duration bucket, a per-day count bucket and usage events for scheduled and segmented
     * recording. The daily count lives in buriedPointSp and resets on the first recording of a new
     * epoch day.
     */
    fun reportRecordingStats(startTime: Long) {
        if (startTime > 0L) {
            // Whole minutes, truncated: 7 minutes 50 seconds gives 7, which falls in the 5 to 10
            // minute bucket. Exactly 3 minutes falls in the 2 to 3 minute label, because the next
            // check starts at 4.
            val recordingTimeMinutes = (System.currentTimeMillis() - startTime) / 60000L
            val str = when {
                recordingTimeMinutes >= 120L -> "2h以上"
                recordingTimeMinutes >= 60L -> "1h - 2h"
                recordingTimeMinutes >= 30L -> "30min - 1h"
                recordingTimeMinutes >= 10L -> "10min - 30min"
                recordingTimeMinutes >= 5L -> "5min - 10min"
                recordingTimeMinutes >= 4L -> "4min - 5min"
                recordingTimeMinutes >= 2L -> "2min - 3min"
                recordingTimeMinutes >= 1L -> "1min - 2min"
                else -> "0min - 1min"
            }
            CoroutineLauncher.logEvent(this, "recordingDurationBySingle", str)
            val prefs = recordContext.buriedPointSp.value as SharedPreferences
            // The day is compared as an epoch-day number, so two recordings on the same calendar
            // day produce the same value.
            val calcDate = DateUtils2.toEpochDay(System.currentTimeMillis())
            // The stored day is read before the new day is written. Swapping these steps would
            // make every call look like the same day and the counter would never reset.
            val PREF_DATE = prefs.getLong("recordingCountEveryDay_lastDay", 0L)
            prefs.edit().putLong("recordingCountEveryDay_lastDay", calcDate).apply()
            // A new day restarts the count at 1; the same day increments it. For example, a stored
            // count of 2 on the same day becomes 3.
            val PREF_COUNT = if (calcDate != PREF_DATE) {
                prefs.edit().putInt("recordingCountEveryDay_count", 1).apply()
                1
            } else {
                val count = prefs.getInt("recordingCountEveryDay_count", 0) + 1
                prefs.edit().putInt("recordingCountEveryDay_count", count).apply()
                count
            }
            // Count buckets: 11 or more share one label, 8 to 10 share one, 6 and 7 share one, and
            // 1 to 5 each log their own number.
            CoroutineLauncher.logEvent(
                this, "recordingCountEveryDay",
                when {
                    PREF_COUNT > 10 -> "10次以上"
                    PREF_COUNT >= 8 -> "8-10次"
                    PREF_COUNT >= 6 -> "6-7次"
                    else -> "${PREF_COUNT}次"
                }
            )
            CoroutineLauncher.logEvent(this, "function_usage_total", "录屏")
            val segment = recordContext.segmentSettings
            val enabledData = segment.enabled as MutableLiveData<*>
            val modeData = segment.segmentType as MutableLiveData<*>
            // A size limit applies only when segmenting is enabled with segmentType 1, and a
            // duration limit only with type 0. The enabled value must be a non-null Boolean, or
            // the cast throws. These tests match the ones in startProjectionRecording.
            val sizeLimit: Long =
                if (enabledData.value as Boolean && (modeData.value as Int?) == 1) {
                    ((segment.bySize as MutableLiveData<*>).value as Number).toInt().toLong()
                } else {
                    0L
                }
            val durationLimit: Long =
                if ((segment.enabled as MutableLiveData<*>).value as Boolean && (modeData.value as Int?) == 0) {
                    ((segment.byTime as MutableLiveData<*>).value as Number).toInt().toLong()
                } else {
                    0L
                }
            // A scheduled duration above zero marks the recording as a timed one; a null value
            // counts as zero.
            val scheduled = recordContext.scheduledDuration.value as Long?
            if ((scheduled ?: 0L) > 0L) {
                CoroutineLauncher.logEvent(this, "function_usage_total", "定时录制")
            }
            if (sizeLimit > 0L || durationLimit > 0L) {
                CoroutineLauncher.logEvent(this, "function_usage_total", "分段保存")
            }
        }
    }

    /**
     * Either the stored projection intent or a live session makes this true. The flag passed to
     * the notification can therefore be true before a recording has actually started.
     */
    fun isRecording(): Boolean {
        return recordContext.projectionIntent != null || projectionSession != null
    }

    /**
     * Only hides the views; they stay attached to the WindowManager, so showFloatWindow can make
     * them visible again without rebuilding them. Passing false keeps the user's saved preference,
     * as when windows are hidden only for the length of a recording.
     */
    fun hideFloatWindow(updateSetting: Boolean) {
        if (updateSetting) {
            recordContext.setFloatWindowShown(false)
        }
        // The safe-call skips windows that were never built, for example when showFloatWindow has
        // not run yet.
        operationMenu.rootView?.visibility = View.GONE
        durationWindow.view?.visibility = View.GONE
    }

    /**
     * Hook called by startProjectionRecording after the optional hide and before the session is
     * created; it does nothing by default.
     */
    open fun prepareRecording() {}

    /** False for a service that captures without the float menu (ScreenShotService). */
    open fun supportsFloatMenu(): Boolean = true

    /**
     * Does nothing without a session or outside the RECORDING state, so repeated pause requests
     * are harmless. Tasks are posted to the audio handler, when audio exists, and to the encoder
     * pipeline. Then the state becomes PAUSING and the timer stops.
     */
    fun pauseRecording(isPauseRecording: Boolean) {
        if (isPauseRecording) {
            Analytics2.logEventWithLocale(this, "notification", "pause")
        }
        val session = projectionSession
        if (session != null) {
            val recorder = session.getRecorder()
            val context = recorder.session
            if (context.state == RecordState.RECORDING) {
                val audioCapture = recorder.audioCapture
                audioCapture?.postOnRecordHandler(RecorderTask(audioCapture, 0))
                val encoder = recorder.getRecordHandler()
                encoder.encoderPipeline?.post(RecordHandlerTask(encoder, 3))
                context.setState(RecordState.PAUSING, true)
                // The timer pauses at the smallest pending timestamp. With values 5_000_000 and
                // 4_990_000 it pauses at 4_990_000; with no entries it pauses at 0.
                val minDurationList = recorder.pendingTimestamps.values
                val minDuration = (minDurationList as Collection<Long>).minOrNull()
                val minStartTime = minDuration ?: 0L
                context.timer.pauseAt(minStartTime)
            }
        }
    }

    /**
     * Resets to IDLE and notifies observers, so any countdown or starting UI that waits on the
     * state is cancelled, then tells the user the permission was refused.
     */
    fun handlePermissionDenied() {
        recordContext.setState(RecordState.IDLE, true)
        showToast(R.string.record_permission_denied)
    }

    // mode 0 starts recording after the countdown, mode 1 takes a screenshot
    fun startCountdown(mode: Int) {
        // Any mode other than 0 or 1 returns without changing the state. Mode 1 skips the
        // countdown and state change entirely.
        if (mode != 0) {
            if (mode != 1) {
                return
            }
            captureScreenshot()
            return
        }
        val context = recordContext
        // When the system animator duration scale is 0, the countdown is skipped and recording
        // starts at once, as it is when the overlay permission is missing and no countdown window
        // can be drawn.
        val scale = Settings.Global.getFloat(context.context.contentResolver, "animator_duration_scale", 1.0f)
        var countdown = 0
        if (scale != 0.0f) {
            val settings = context.statusHolder
            if (Settings.canDrawOverlays(settings.context)) {
                // The setting is in seconds and is converted to milliseconds: a value of 3 gives
                // 3000, which is passed to showCountdown.
                countdown = (settings.countdown.value as Number).toInt() * 1000
            }
        }
        // COUNTDOWNING is set even when the countdown is zero, so observers see that state before
        // startProjectionRecording moves the state on.
        recordContext.setState(RecordState.COUNTDOWNING, true)
        // With a countdown, this method shows it, starts the orientation watch and returns without
        // recording; startProjectionRecording is called here only when the countdown is zero.
        if (countdown != 0) {
            showCountdown(countdown)
            val orientationSettings = recordContext.contextHolder
            val scope = orientationSettings.scope as CoroutineScope
            CoroutineLauncher.launch(
                scope,
                Dispatchers.Main.immediate,
                null,
                OrientationWatchTask(orientationSettings, null) as kotlin.Function2<*, *, *>,
                2
            )
            return
        }
        startProjectionRecording()
    }

    /**
     * Only acts on API 34 and above. There, the screenshot ball and the paintbrush menu's
     * screenshot button are available only while idle, and hidden in any other state.
     */
    fun refreshScreenshotWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val shown = (recordContext.statusHolder.showScreenshotBall.value as Boolean?) ?: false
            // Writes the current value back, with null turned into false, so observers are
            // notified again and a null setting becomes a concrete false.
            recordContext.statusHolder.showScreenshotBall.setValue(shown)
            // When idle and the paintbrush menu window is not built yet, only the flag is set. The
            // button's visibility is applied later, when that window exists.
            if (recordContext.state == RecordState.IDLE) {
                screenshotWindow.setVisible(shown)
                val paintbrushWindow = paintbrushWindow
                paintbrushWindow.screenshotEnabled = true
                if (paintbrushWindow.menuWindow != null) {
                    (paintbrushWindow.screenshotButton.value as MaterialButton).visibility = View.VISIBLE
                    return
                }
            } else {
                screenshotWindow.setVisible(false)
                val paintbrushWindow = paintbrushWindow
                paintbrushWindow.screenshotEnabled = false
                if (paintbrushWindow.menuWindow != null) {
                    (paintbrushWindow.screenshotButton.value as MaterialButton).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Callers in this class pass mode 0 from the recording paths and 1 from the screenshot paths;
     * type tells which check failed.
     */
    fun showError(context: Context, type: Int, mode: Int) {
        actionReceiver.notifyFailure(context, type, mode)
    }

    /**
     * Mirror of pauseRecording: it acts only in PAUSING, posts resume tasks to the audio handler
     * and encoder pipeline, switches back to RECORDING and restarts the timer.
     */
    fun resumeRecording(isResumeRecording: Boolean) {
        if (isResumeRecording) {
            Analytics2.logEventWithLocale(this, "notification", "resume")
        }
        val session = projectionSession
        if (session != null) {
            val recorder = session.getRecorder()
            val context = recorder.session
            if (context.state == RecordState.PAUSING) {
                val audioCapture = recorder.audioCapture
                audioCapture?.postOnRecordHandler(RecorderTask(audioCapture, 2))
                val encoder = recorder.getRecordHandler()
                encoder.encoderPipeline?.post(RecordHandlerTask(encoder, 2))
                context.setState(RecordState.RECORDING, true)
                val timer = context.timer
                // A new TimerTask job replaces timer.job; the previous job is not cancelled here.
                timer.job = CoroutineLauncher.launch(timer.scope, null, null, TimerTask(timer, null) as kotlin.Function2<*, *, *>, 3)
            }
        }
    }

    /**
     * Turning the camera window on needs the overlay permission; without it the call returns with
     * nothing changed. On API 34 and above, the foreground notification is posted again when
     * foregroundType lacks bit 0x40, and any exception from that is swallowed. Turning the window
     * off skips these checks.
     */
    fun toggleCameraWindow() {
        val isShowCameraWindow = (recordContext.statusHolder.cameraEnabled.value as Boolean?) ?: false
        val show = !isShowCameraWindow
        if (!isShowCameraWindow) {
            if (!Settings.canDrawOverlays(this)) return
            val notification = notificationLazy.value as NotificationBuilderBase
            val recording = isRecording()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Bit 0x40 is tested in foregroundType; only when the bit is clear is
                // startForegroundNotification called.
                if ((notification.foregroundType and 0x40) == 0) {
                    runCatching {
                        notification.startForegroundNotification(recording, true)
                    }
                }
            }
        }
        // The setting is stored before the window changes, so its observers see the new value even
        // if showing the window fails.
        recordContext.setCameraEnabled(show)
        cameraWindow.setVisible(show)
    }

    /**
     * Flips the saved paintbrush setting. When turning it on, the menu, canvas and drawing views
     * are created before setVisible is called; turning it off only hides them.
     */
    fun togglePaintbrush() {
        val isShown = (recordContext.statusHolder.showPaintbrush.value as Boolean?) ?: false
        val show = !isShown
        recordContext.setPaintbrushShown(show)
        if (!isShown) {
            val w = paintbrushWindow
            w.createMenuWindow()
            w.createCanvasWindow()
            w.createDrawingView()
        }
        paintbrushWindow.setVisible(show)
    }

    /**
     * Flips the saved screenshot-ball setting. When turning it on, the camera and paintbrush
     * windows are set up first, as in showFloatWindow, and then the ball's visibility is changed.
     */
    fun toggleScreenshotBall() {
        val isShown = (recordContext.statusHolder.showScreenshotBall.value as Boolean?) ?: false
        val show = !isShown
        recordContext.setScreenshotBallShown(show)
        if (!isShown) {
            cameraWindow.initWindow()
            val w = paintbrushWindow
            w.createMenuWindow()
            w.createCanvasWindow()
            w.createDrawingView()
        }
        screenshotWindow.setVisible(show)
    }

    /**
     * Persists the setting, then builds the operation menu and the duration window on first use,
     * or shows views that already exist. The operation menu is reshown only when it is expanded,
     * and the duration window only when its visible flag is set.
     */
    fun showFloatWindow() {
        recordContext.setFloatWindowShown(true)
        cameraWindow.initWindow()
        val paintbrushWindow = paintbrushWindow
        paintbrushWindow.createMenuWindow()
        paintbrushWindow.createCanvasWindow()
        paintbrushWindow.createDrawingView()

        val operationMenu = operationMenu
        val operationMenuView = operationMenu.rootView
        // A null rootView means the menu was never built. Building it attaches it to the
        // WindowManager once, and later calls only toggle its visibility.
        if (operationMenuView == null) {
            val service = operationMenu.menuService
            val container = FrameLayout(service)
            operationMenu.rootView = container
            val menuLayout = LayoutInflater.from(ContextThemeWrapper(service, R.style.Theme_Recgo))
                .inflate(R.layout.layout_float_operation, null)
            operationMenu.menuView = menuLayout
            menuLayout.background = GradientDrawable().apply {
                this.setColor(ColorStateList.valueOf(Color.parseColor("#B3000000")))
                // A dp-to-px conversion with +0.5 for rounding: at density 2.75, 20 dp gives 55.5
                // px. The value stays a float because cornerRadius accepts one.
                cornerRadius = service.resources.displayMetrics.density * 20 + 0.5f
            }
            container.addView(menuLayout)
            container.isFocusableInTouchMode = true
            // The view is added before updateMenuLayout so that the layout update applies to an
            // attached window.
            operationMenu.windowManager.addView(container, operationMenu.getLayoutParams())
            operationMenu.updateMenuLayout()
            // The menu starts hidden after it is attached. The state observer and the expand logic
            // decide when it appears.
            container.visibility = View.GONE
            //暂停
            ViewUtils.setDebouncedClickListener(
                operationMenu.pauseButton.value as MaterialButton, 500L, FloatMenuActions(operationMenu, 1)
            )
            //重新开始
            ViewUtils.setDebouncedClickListener(
                operationMenu.resumeButton.value as MaterialButton, 500L, FloatMenuActions(operationMenu, 2)
            )
            //停止
            ViewUtils.setDebouncedClickListener(
                operationMenu.stopButton(), 500L, FloatMenuActions(operationMenu, 3)
            )
            //截图
            ViewUtils.setDebouncedClickListener(
                operationMenu.screenshotButton.value as MaterialButton, 500L, FloatMenuActions(operationMenu, 4)
            )
            //隐藏
            ViewUtils.setDebouncedClickListener(
                operationMenu.hideButton.value as MaterialButton, 500L, FloatMenuActions(operationMenu, 5)
            )
            //主页
            ViewUtils.setDebouncedClickListener(
                operationMenu.homeButton.value as MaterialButton, 500L, FloatMenuActions(operationMenu, 6)
            )
            //录制 (the idle menu's record button: the menu folds, then the recording starts)
            ViewUtils.setDebouncedClickListener(
                operationMenu.exitButton.value as MaterialButton, 500L, FloatMenuActions(operationMenu, 7)
            )
            // The observer is tied to the service's lifecycle, so it is removed when the service
            // is destroyed, and state changes drive the menu's buttons.
            operationMenu.recordContext.stateLiveData.observe(
                service,
                LiveDataObserver(FloatMenuActions(operationMenu, 0), 3)
            )
        } else if (operationMenu.expanded) {
            // An existing menu is reshown only if it was expanded, so a collapsed menu stays
            // hidden behind the duration bubble.
            operationMenuView.visibility = View.VISIBLE
        }

        val durationWindow = durationWindow
        val durationWindowView = durationWindow.view
        // The duration bubble is built in code: a translucent stroke layer filling the container,
        // a 32 dp duration label and a 32 dp logo button, stacked in the centre.
        if (durationWindowView == null) {
            val service = durationWindow.service
            val container = FrameLayout(service)
            durationWindow.view = container
            val strokeView = View(service)
            durationWindow.strokeView = strokeView
            container.addView(strokeView)
            strokeView.background = GradientDrawable().apply {
                this.setColor(ColorStateList.valueOf(Color.parseColor("#1f000000")))
                cornerRadius = service.resources.displayMetrics.density * 20 + 0.5f
            }
            strokeView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val durationTextView = AppCompatTextView(ContextThemeWrapper(service, R.style.Theme_Recgo), null)
            durationWindow.durationTextView = durationTextView
            container.addView(durationTextView)
            // 32 dp in px, truncated after +0.5: at density 3.0, 32 × 3 + 0.5 = 96.5, which
            // becomes 96 px.
            val size = 32f
            val v = FrameLayout.LayoutParams(
                (service.resources.displayMetrics.density * size + 0.5f).toInt(),
                (service.resources.displayMetrics.density * size + 0.5f).toInt()
            )
            v.gravity = Gravity.CENTER
            durationTextView.layoutParams = v
            durationTextView.background = GradientDrawable().apply {
                this.setColor(ColorStateList.valueOf(Color.parseColor("#b3000000")))
                cornerRadius = service.resources.displayMetrics.density * 16 + 0.5f
            }
            durationTextView.gravity = Gravity.CENTER
            durationTextView.textSize = 9.0f
            durationTextView.setTextColor(Color.WHITE)
            durationTextView.visibility = View.GONE
            val button = MaterialButton(
                ContextThemeWrapper(service, R.style.Theme_Recgo),
                null,
                R.attr.iconMaterialButtonStyle
            )
            durationWindow.button = button
            container.addView(button)
            val y = FrameLayout.LayoutParams(
                (service.resources.displayMetrics.density * size + 0.5f).toInt(),
                (service.resources.displayMetrics.density * size + 0.5f).toInt()
            )
            y.gravity = Gravity.CENTER
            button.layoutParams = y
            button.setIconResource(R.mipmap.ic_logo_circle)
            button.iconSize = (service.resources.displayMetrics.density * size + 0.5f).toInt()
            // One touch handler is shared by the button, the container and the label. The
            // adapter's index (0, 1 or 2) tells it which view was touched.
            val touchHandler = SwitchFunction2(4, durationWindow)
            button.setOnTouchListener(TouchListenerAdapter(touchHandler, 0))
            container.setOnTouchListener(TouchListenerAdapter(touchHandler, 1))
            durationTextView.setOnTouchListener(TouchListenerAdapter(touchHandler, 2))
            // The bubble is anchored half a screen width from the origin, less the edge margin.
            // With a 1080 px width and a 30 px margin, x = 510. y is minus 35 dp, so at density 3
            // it is -105.
            durationWindow.getLayoutParams().x = durationWindow.getScreenWidth() / 2 - durationWindow.getEdgeMarginPx()
            durationWindow.startX = durationWindow.getScreenWidth() / 2 - durationWindow.getEdgeMarginPx()
            durationWindow.getLayoutParams().y = -(service.resources.displayMetrics.density * 35 + 0.5f).toInt()
            container.isFocusableInTouchMode = true
            // The view must be attached before the animator starts and before the observer updates
            // the label.
            durationWindow.windowManager.addView(container, durationWindow.getLayoutParams())
            durationWindow.getAnimator().start()
            // distinctUntilChanged passes only changed durations to the label, so repeated equal
            // values cost no redraw.
            durationWindow.settings.durationLiveData.distinctUntilChanged().observe(
                service,
                LiveDataObserver(LambdaDispatcher(kind = 10, target = durationWindow), 4)
            )
            // Set here because this first build returns early; later calls rely on the flag to
            // reshow the view.
            durationWindow.visible = true
            return
        } else if (durationWindow.visible) {
            durationWindowView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only from IDLE; each failed check reports through notifyFailure or showError and leaves
     * the state unchanged. The checks run in order: free storage, output path, media and audio
     * permissions, a usable projection, low memory. If all pass, the state becomes STARTING and
     * the countdown begins.
     */
    fun startRecording(context: Context, isStartRecording: Boolean) {
        // Only IDLE may start, so a second request while starting, counting down or recording is
        // ignored.
        if (recordContext.state != RecordState.IDLE) return
        if (isStartRecording) {
            Analytics2.logEventWithLocale(context, "notification", "record")
        }
        // A freeSpace of 0 skips the check. Otherwise bytes become whole megabytes: 524,288,000
        // bytes gives 500 MB, which is compared with minRecordSpace.
        val freeSpace = Environment.getExternalStorageDirectory().freeSpace
        if (freeSpace != 0L) {
            val freespaceOfMB: Long = freeSpace / 1024 / 1024
            val app = recordContext.context.applicationContext as App
            if (freespaceOfMB < app.adParameters.minRecordSpace) {
                actionReceiver.notifyFailure(context, 3, 0)
                return
            }
        }
        val file = File(recordContext.storage.createVideoPath(true))
        if (file.exists()) {
            file.delete()
            ActionReceiver.collapseStatusBar(context)
            // Audio permission is required only when not muted; the media permissions are required
            // in every case.
            if (AppUtils.hasAllPermissions(context, PermissionConstants.MEDIA_PERMISSIONS) &&
                (recordContext.isMuted() || AppUtils.hasPermissions(context, "android.permission.RECORD_AUDIO"))
            ) {
                val current = recordContext
                // Both the stored projection intent and a non-null projection are needed; without
                // them, error type 2 is reported.
                if (current.projectionIntent != null && current.getMediaProjection(false) != null) {
                    val systemService = context.getSystemService("activity")
                    val info = if (systemService == null) {
                        null
                    } else {
                        ActivityManager.MemoryInfo().also {
                            (systemService as ActivityManager).getMemoryInfo(it)
                        }
                    }
                    // lowMemory is read from a fresh ActivityManager.MemoryInfo; if the activity
                    // service is missing, the check is skipped.
                    if (info?.lowMemory == true) {
                        showError(context, 4, 0)
                        return
                    }
                    // STARTING is set before startCountdown, which sets COUNTDOWNING right after,
                    // so observers see both states in turn.
                    recordContext.setState(RecordState.STARTING, true)
                    startCountdown(0)
                    return
                }
                showError(context, 2, 0)
                return
            }
            showError(context, 0, 0)
            return
        }
        actionReceiver.notifyFailure(context, 3, 0)
    }

    /**
     * Stops only from RECORDING or a later state in RecordState's ordering. The stop runs on the
     * IO dispatcher in lifecycleScope, so this call returns before the stop has finished.
     */
    fun stopRecording(isStopRecording: Boolean) {
        if (recordContext.state < RecordState.RECORDING) return
        if (isStopRecording) {
            Analytics2.logEventWithLocale(this, "notification", "stop")
        }
        CoroutineLauncher.launch(lifecycleScope, Dispatchers.IO, null, StopRecordTask(this, null) as kotlin.Function2<*, *, *>, 2)
    }

    /**
     * Collapses the status bar first, so the activity appears above it when launched from the
     * notification. Nothing opens until the App reports initialized.
     */
    fun openMainActivity() {
        ActionReceiver.collapseStatusBar(this)
        if (!(applicationContext as App).initialized) {
            return
        }
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK is required when starting an activity from a Service context. MAIN plus
        // LAUNCHER makes the intent look like a launcher start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.intent.action.MAIN"
        intent.addCategory("android.intent.category.LAUNCHER")
        safedkStartActivity(this, intent)
    }

    /**
     * Checks the state on API 34 and above, then the media permissions, then the projection, and
     * only then captures. Each failed check reports through showError with mode 1.
     */
    fun takeScreenshot(isStartScreenshot: Boolean) {
        // From API 34 on, screenshots are refused while any recording state is active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && recordContext.state != RecordState.IDLE) return
        if (isStartScreenshot) {
            Analytics2.logEventWithLocale(this, "notification", "screenshot")
        }
        ActionReceiver.collapseStatusBar(this)
        // Missing media permissions are reported as type 1, before the projection is checked.
        if (!AppUtils.hasAllPermissions(this, PermissionConstants.MEDIA_PERMISSIONS)) {
            showError(this, 1, 1)
            return
        }
        val current = recordContext
        // Uses the same projection test as startRecording; captureScreenshot still applies its own
        // one-second throttle.
        if (current.projectionIntent != null && current.getMediaProjection(false) != null) {
            captureScreenshot()
            return
        }
        ActionReceiver.collapseStatusBar(this)
        showError(this, 2, 1)
    }

    fun refreshNotification() {
        val value = notificationLazy.value as NotificationBuilderBase
        val isRecording = isRecording()
        // On API 34 and above, while recording, the notification is re-posted if the foreground
        // type lacks media projection. Failures are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isRecording && (value.foregroundType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION) == 0) {
            runCatching {
                value.startForegroundNotification(isRecording, true)
            }
        }
    }

    /**
     * Called after a configuration change and on updateMenu. It refreshes the paintbrush and
     * screenshot windows, then re-anchors the duration bubble and the operation menu only if they
     * are showing.
     */
    fun refreshFloatWindows() {
        val paintbrushWindow = paintbrushWindow
        paintbrushWindow.updateLayout()
        paintbrushWindow.drawingController.refresh()
        val screenshotWindow = screenshotWindow
        screenshotWindow.updateLayout()
        screenshotWindow.floatView.refresh()

        val durationWindow = durationWindow
        val durationView = durationWindow.view
        // Hidden or unbuilt windows are skipped; a window shown later gets its position when it is
        // reshown or rebuilt.
        if (durationView != null && durationView.visibility != View.GONE) {
            durationWindow.getLayoutParams().x = durationWindow.getScreenWidth() / 2 - durationWindow.getEdgeMarginPx()
            durationWindow.startX = durationWindow.getScreenWidth() / 2 - durationWindow.getEdgeMarginPx()
            durationWindow.getLayoutParams().y =
                -(durationWindow.service.resources.displayMetrics.density * 35 + 0.5f).toInt()
            // updateViewLayout throws IllegalArgumentException for a view that is not attached, so
            // it is called only when the view has a parent.
            if (durationView.parent != null) {
                durationWindow.windowManager.updateViewLayout(durationView, durationWindow.getLayoutParams())
            }
            durationWindow.refreshDuration()
            durationWindow.refreshStroke()
        }

        val operationMenu = operationMenu
        val manager = operationMenu.windowManager
        val menuView = operationMenu.rootView
        if (menuView != null && menuView.visibility != View.GONE) {
            val params = operationMenu.getLayoutParams()
            val point = Point()
            manager.defaultDisplay.getSize(point)
            // The menu's x is set to the full display width from getSize, which excludes system
            // decorations, so the menu sits on the right edge for the current orientation.
            params.x = point.x
            if (menuView.parent != null) {
                manager.updateViewLayout(menuView, operationMenu.getLayoutParams())
            }
        }
    }

    /**
     * Starts the actual capture. It creates a ProjectionSession and a virtual display, derives the
     * encoder settings from persisted values, and wires the muxer, audio capture and encoder. It
     * then sets RECORDING. If a live session already exists, only the hide, hook and notification
     * steps run.
     */
    fun startProjectionRecording() {
        // The setting must be a non-null Boolean, or the cast throws. Passing false hides the
        // windows without changing the user's float-window preference.
        if (recordContext.statusHolder.hideWhenRecording.value as Boolean) {
            hideFloatWindow(false)
        }
        prepareRecording()
        // The timestamp is captured before session setup and handed to the session listener
        // through DispatchingFunction.
        val stats = ThrottleTimestamp()
        stats.timestamp = System.currentTimeMillis()
        refreshNotification()
        val session = projectionSession
        // A session is built only when none exists or the previous one was released.
        if (session == null || session.released) {
            val context = recordContext
            val scope = scopeLazy.value as CoroutineScope
            val screenOrientation = orientation
            val listener = DispatchingFunction(this, 1, stats)
            val newSession = ProjectionSession(context, scope, screenOrientation, listener)
            projectionSession = newSession
            val size = context.getScreenSize()
            // The callback is registered before createVirtualDisplay, because newer Android
            // versions throw when a display is created from a projection without a registered
            // callback.
            newSession.getProjection()?.registerCallback(newSession.projectionCallback, null)
            // runCatching turns any exception from createVirtualDisplay into a null display, so
            // the two failure cases follow one path below.
            val result = runCatching {
                val projection = newSession.getProjection()
                newSession.virtualDisplay = projection?.createVirtualDisplay(
                    "Recgo-display", size.width, size.height, 1, 1,
                    null, VirtualDisplayCallback(newSession), null
                )
            }
            if (result.exceptionOrNull() != null) {
                newSession.virtualDisplay = null
            }
            // Without a display, the session is released and its listener is told through
            // quaternary. The state falls back to IDLE only if recording had not started.
            if (newSession.virtualDisplay == null) {
                newSession.release()
                newSession.listener.quaternary?.invoke(newSession, RuntimeException("empty display"))
                if (newSession.recordContext.state < RecordState.RECORDING) {
                    newSession.recordContext.setState(RecordState.IDLE, true)
                }
            } else {
                val sessionContext = newSession.recordContext
                val orientationSettings = sessionContext.contextHolder
                val segment = sessionContext.segmentSettings
                val muted = sessionContext.isMuted()
                val audioSource = (sessionContext.statusHolder.audioSource.value as Number).toInt()
                val audioConfig = AudioConfig(muted, audioSource)
                val video = sessionContext.params
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. The value is read from
                // ProjectionSession's static field, not from this service's companion.
                val landscape = ProjectionSession.screenOrientation == 2
                val orientationMode = ((orientationSettings.direction as MutableLiveData<*>).value as Number).toInt()
                // Portrait output when direction is 2, or when direction is 0 and the screen is
                // not landscape; any other case gives landscape output.
                val portrait = orientationMode == 2 || (orientationMode == 0 && !landscape)
                // The table gives the short side of the output. An index outside 0 to 4 throws
                // IllegalArgumentException after the display already exists.
                val resolution = when (((video.resolution as MutableLiveData<*>).value as Number).toInt()) {
                    0 -> Size(480, 640)
                    1 -> Size(720, 1280)
                    2 -> Size(1080, 1920)
                    3 -> Size(1440, 2560)
                    4 -> Size(2160, 3840)
                    else -> throw IllegalArgumentException()
                }
                val point = Point()
                val windowService = (video.context as Context).getSystemService("window") as WindowManager
                windowService.defaultDisplay.getRealSize(point)
                val screen = Size(point.x, point.y)
                val videoWidth = resolution.width
                // The long side is scaled by the screen's aspect ratio: at 720 wide on a 1080 ×
                // 2246 screen, 2246 / 1080 × 720 = 1497.33, truncated to 1497.
                val scaledHeight = (Math.max(screen.width, screen.height).toFloat() /
                        Math.min(screen.width, screen.height) * videoWidth).toInt()
                // The height is kept even: 1497 becomes 1498, and 1560 stays 1560.
                val videoHeight = if (scaledHeight % 2 == 1) scaledHeight + 1 else scaledHeight
                var videoSize = Size(videoWidth, videoHeight)
                // Landscape output swaps the two sides, for example 720 × 1498 becomes 1498 × 720.
                if (!portrait) {
                    videoSize = Size(videoSize.height, videoSize.width)
                }
                val screenSize = sessionContext.getScreenSize()
                val shortSide: Float
                val longSide: Int
                // The screen sides are matched to the output's orientation, so aspectRatio is
                // always short over long: for portrait output on a 1080 × 2400 screen, 1080 / 2400
                // = 0.45.
                if (videoSize.width < videoSize.height) {
                    shortSide = screenSize.width.toFloat()
                    longSide = screenSize.height
                } else {
                    shortSide = screenSize.height.toFloat()
                    longSide = screenSize.width
                }
                val aspectRatio = shortSide / longSide
                // Capture size follows the same rule: portrait or square output takes the screen
                // as is, and landscape output swaps it.
                val captureWidth = if (videoSize.width <= videoSize.height) screenSize.width else screenSize.height
                val captureHeight = if (videoSize.width <= videoSize.height) screenSize.height else screenSize.width
                val rotation = orientationSettings.orientation
                // Direction 0 picks the rotation from the sensor angle: 45 to 135 gives 90, 225 to
                // 315 gives 270, anything else 0. So an angle of 100 gives 90. Direction 1 always
                // gives 270.
                val rotationDegrees = when (((orientationSettings.direction as MutableLiveData<*>).value as Number).toInt()) {
                    0 -> {
                        var degrees = if (rotation in 45..135) 90 else 0
                        if (rotation in 225..315) {
                            degrees = 270
                        }
                        degrees
                    }
                    1 -> 270
                    else -> 0
                }
                // Index to frames per second; an unknown index throws IllegalArgumentException.
                val frameRate = when (((video.fps as MutableLiveData<*>).value as Number).toInt()) {
                    0 -> 24
                    1 -> 25
                    2 -> 30
                    3 -> 50
                    4 -> 60
                    5 -> 90
                    6 -> 120
                    else -> throw IllegalArgumentException()
                }
                // Index to bits per second, from 1 to 12 Mbps; an unknown index throws
                // IllegalArgumentException.
                val bitRate = when (((video.bitrate as MutableLiveData<*>).value as Number).toInt()) {
                    0 -> 1000000
                    1 -> 2000000
                    2 -> 3000000
                    3 -> 4000000
                    4 -> 5000000
                    5 -> 6000000
                    6 -> 8000000
                    7 -> 12000000
                    else -> throw IllegalArgumentException()
                }
                // Argument order: output width and height, aspect ratio, capture width and height,
                // frame rate, bitrate, rotation. The EncoderHandler below receives this order.
                val config = EncoderConfig(
                    videoSize.width, videoSize.height, aspectRatio,
                    captureWidth, captureHeight, frameRate, bitRate, rotationDegrees
                )
                val path = sessionContext.storage.createVideoPath(true)
                val sizeLimit: Long =
                    if ((segment.enabled as MutableLiveData<*>).value as Boolean &&
                        ((segment.segmentType as MutableLiveData<*>).value as Int?) == 1
                    ) {
                        ((segment.bySize as MutableLiveData<*>).value as Number).toInt().toLong()
                    } else {
                        0L
                    }
                val durationLimit: Long =
                    if ((segment.enabled as MutableLiveData<*>).value as Boolean &&
                        ((segment.segmentType as MutableLiveData<*>).value as Int?) == 0
                    ) {
                        ((segment.byTime as MutableLiveData<*>).value as Number).toInt().toLong()
                    } else {
                        0L
                    }
                // The scheduled duration is in minutes and must be non-null here, unlike in
                // reportRecordingStats, where null counts as zero.
                val scheduledMinutes = (sessionContext.scheduledDuration.value as Number).toLong()
                val output = OutputInfo()
                output.path = path
                // SessionStartTask runs on the Default dispatcher while the rest of this method
                // continues on the caller's thread.
                CoroutineLauncher.launch(
                    newSession.scope,
                    Dispatchers.Default,
                    null,
                    SessionStartTask(newSession, output, null) as kotlin.Function2<*, *, *>,
                    2
                )
                val recorder = newSession.getRecorder()
                val display = newSession.virtualDisplay!!
                val projection = newSession.getProjection()!!
                // -1 marks both tracks as not yet added, so the recorder starts with no tracks for
                // this muxer.
                recorder.audioTrackId = -1
                recorder.videoTrackId = -1
                // With no size limit, the cap is 95% of FileLimits.MAX_FILE_SIZE. Otherwise
                // megabytes become bytes: 500 gives 524,288,000.
                val maxFileSize = if (sizeLimit == 0L) {
                    FileLimits.MAX_FILE_SIZE * 95 / 100
                } else {
                    sizeLimit * 1024 * 1024
                }
                // limits in minutes are passed in microseconds
                val muxer = SegmentMuxer(
                    path, rotationDegrees, maxFileSize,
                    durationLimit * 60 * 1000000, scheduledMinutes * 60 * 1000000
                )
                // The duration and scheduled limits go to the muxer in microseconds: 10 minutes
                // becomes 600,000,000. A limit of 0 stays 0.
                recorder.muxer = muxer
                // Split and completion events are routed back to the recorder through the
                // listener.
                val muxerListener = MuxerListener(16, false)
                muxerListener.onSplit = DispatchLambda2(17, recorder)
                muxerListener.onComplete = LambdaDispatcher(kind = 21, target = recorder)
                muxer.listener = muxerListener
                // Muted recordings build no audio capture, so the recorder's audioCapture stays
                // unset and pause and resume skip it through their safe calls.
                if (!muted) {
                    val audioCapture = AudioCapture(DispatchLambda2(18, projection))
                    recorder.audioCapture = audioCapture
                    audioCapture.callback = RecordErrorReference(
                        2, recorder, ScreenRecorder::class.java, "handleRecordException",
                        "handleRecordException(Ljava/lang/Throwable;Ljava/lang/String;)V", 0, 0, 0
                    )
                    audioCapture.outputCallback = RecorderCallback(recorder, 1)
                    // The audio handler runs on its own HandlerThread looper, off the main thread;
                    // message 0 starts it.
                    val audioLooper = (audioCapture.secondaryLazy.value as HandlerThread).looper
                    val audioHandler = RecorderMessageHandler(audioCapture, audioConfig, audioLooper)
                    audioCapture.recordHandler = audioHandler
                    audioHandler.sendEmptyMessage(0)
                }
                recorder.getRecordHandler().errorLogger = RecordErrorReference(
                    2, recorder, ScreenRecorder::class.java, "handleRecordException",
                    "handleRecordException(Ljava/lang/Throwable;Ljava/lang/String;)V", 0, 0, 1
                )
                recorder.getRecordHandler().listener = RecorderCallback(recorder, 0)
                val encoder = recorder.getRecordHandler()
                val encoderLooper = (encoder.videoQueue.value as HandlerThread).looper
                // The encoder handler gets the virtual display and config, and runs on the looper
                // of the videoQueue HandlerThread.
                val encoderHandler = EncoderHandler(encoder, display, config, encoderLooper)
                encoder.encoderPipeline = encoderHandler
                encoder.virtualDisplay = display
                // Message 0 starts the encoder only after the pipeline, display, error logger and
                // listener are all set.
                encoderHandler.sendEmptyMessage(0)
                recorder.session.elapsedTime.setValue(0L)
                // The elapsed time is reset to 0 before RECORDING is published, so observers never
                // see the last recording's time with the new state.
                recorder.session.setState(RecordState.RECORDING, true)
                // For every audio source except 2, the microphone request count is incremented and
                // MicStateTask is launched on the status holder's scope.
                if (audioSource != 2) {
                    val settings = recorder.session.statusHolder
                    settings.micRequestCount++
                    CoroutineLauncher.launch(
                        settings.scope,
                        Dispatchers.Default,
                        null,
                        MicStateTask(settings, null) as kotlin.Function2<*, *, *>,
                        2
                    )
                }
            }
        }
    }

    /**
     * Takes one screenshot through a fresh RecordingSession used as a capture holder. It fills
     * that holder with the controller, the scope, an error callback and an ImageReader sized to
     * the screen, then launches the capture in the scope.
     */
    fun captureScreenshot() {
        refreshNotification()
        // updateTime starts at construction, so a request within the first second after the
        // service is created is also ignored. A negative elapsed, after the clock moves back,
        // falls outside the range and is allowed.
        val elapsed = System.currentTimeMillis() - updateTime
        // ignore repeated requests within one second
        if (elapsed in 0L..1000L) {
            return
        }
        updateTime = System.currentTimeMillis()
        val context = recordContext
        val scope = scopeLazy.value as CoroutineScope
        val callback = ErrorCallback(1, this)
        // Each capture gets a new holder, so captures do not share a reader or callbacks.
        val capture = RecordingSession()
        capture.target = context
        capture.state = context
        capture.options = scope
        capture.handler = callback
        capture.callback = ScreenCaptureCallback()
        capture.projectionCallback = capture.callback
        capture.source = LazyValue<Any>(CaptureWorkerFactory(1, capture))
        capture.owner = LazyValue<Any>(CaptureWorkerFactory(0, capture))
        // Closes any earlier reader. On a fresh holder, callbackHolder is expected to be null, and
        // the failed cast is swallowed by runCatching.
        runCatching {
            (capture.callbackHolder as ImageReader).close()
        }
        val size = (capture.target as RecordController).getScreenSize()
        // Format 1 is PixelFormat.RGBA_8888 and at most 2 images are held. The reader uses the
        // same screen size as recording.
        val reader = ImageReader.newInstance(size.width, size.height, 1, 2)
        capture.callbackHolder = reader
        try {
            // A null handler delivers image callbacks on the calling thread's Looper. A failure to
            // attach the listener is only printed, and the capture still launches.
            reader.setOnImageAvailableListener(ImageAvailableListener(capture), null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The capture runs in the same scope that onDestroy cancels, so a capture still running
        // then is cancelled with the service.
        CoroutineLauncher.launch(capture.options as CoroutineScope, null, null, ScreenCaptureStarter(capture, null), 3)
    }

    /**
     * onStartCommand uses this to decide whether to post the notification again after handling an
     * action.
     */
    abstract fun isRecordActivityVisible(context: Context): Boolean

    /**
     * Subclasses supply the receiver instance that is registered in onCreate and unregistered in
     * onDestroy.
     */
    abstract fun createActionReceiver(): ActionReceiver

    abstract fun createBallWindow(
        service: BaseFloatMenuService,
        lifecycleOwner: LifecycleOwner,
        recordContext: RecordController,
        windowManager: WindowManager
    ): CameraWindow

    abstract fun createLaunchIntent(context: Context): Intent

    abstract fun createFloatWindowHolder(
        service: BaseFloatMenuService,
        windowManager: WindowManager
    ): FloatRecordView

    abstract fun createCountdownWindow(
        service: BaseFloatMenuService,
        recordContext: RecordController
    ): NotificationBuilderBase

    abstract fun createOperationMenu(
        service: BaseFloatMenuService,
        recordContext: RecordController,
        windowManager: WindowManager
    ): FloatMenuController

    abstract fun createPaintbrushWindow(
        service: BaseFloatMenuService,
        recordContext: RecordController,
        windowManager: WindowManager
    ): FloatOverlayView

    abstract fun createDurationWindow(
        service: BaseFloatMenuService,
        recordContext: RecordController,
        windowManager: WindowManager
    ): FloatMenuController2

    abstract fun createScreenshotWindow(
        service: BaseFloatMenuService,
        windowManager: WindowManager
    ): FloatHostView

    abstract fun resolveRequestCode(path: String): Int

    abstract fun createOutputParams(
        path: String,
        width: Int,
        height: Int,
        fileSize: Long,
        createTimeMillis: Long
    ): Pair2<Int, Int>

    abstract fun createVideoParams(
        uuid: Int,
        path: String,
        width: Int,
        height: Int,
        fileSize: Long,
        durationUs: Long
    ): Pair2<Int, Int>

    abstract fun createRecordCameraWindow(
        service: BaseFloatMenuService,
        recordContext: RecordController,
        windowManager: WindowManager
    ): FloatPreviewWindow

    /**
     * Receives the countdown length in milliseconds from startCountdown.
     */
    abstract fun showCountdown(milliseconds: Int)

    /**
     * Receives string resource ids, as used for the permission-denied and parameter-change
     * messages.
     */
    abstract fun showToast(resId: Int)

    companion object {
        // Static and shared by all instances. It starts at 1 (Configuration.ORIENTATION_PORTRAIT)
        // until the first configuration change.
        @JvmField
        var orientation: Int = 1

        // Starts an activity from any Context. It logs the call, ignores a null intent, and passes
        // the intent to BrandSafetyUtils.detectAdClick before startActivity.
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns quietly instead of throwing from startActivity.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            context.startActivity(intent)
        }
    }
}
