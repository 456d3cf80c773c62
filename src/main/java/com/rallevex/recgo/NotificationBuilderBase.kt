/*
 * Builds and keeps a foreground-service notification whose custom RemoteViews carry record, stop,
 * pause, resume, home, screenshot and exit buttons, each wired to a PendingIntent. The constructor
 * builds the views, buildNotification wraps them in a Notification and caches it, and
 * startForegroundNotification posts it through FloatMenuService.startForeground with a type
 * bitmask worked out from API level and granted permissions. Subclasses supply the action and
 * foreground intents. The first successful start also subscribes to the recorder's state LiveData
 * for the service's lifetime.
 */
package com.rallevex.recgo

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.ui.activity.splash.SplashActivity
import java.util.Locale

abstract class NotificationBuilderBase(val service: FloatMenuService, private val recordContext: RecordController) {

    /**
     * The cast runs during construction, so every subclass must also be a FloatMenuNotifier or
     * construction throws ClassCastException.
     */
    val notificationManagerLazy = LazyValue<Any>(DispatchLambda2(6, this as FloatMenuNotifier))

    /**
     * Assigned only by buildNotification; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notification: Notification
    lateinit var container: RemoteViews
    /**
     * Every startForeground call uses this ID, so each post replaces the same notification.
     */
    val notificationId = 996
    /**
     * Caches the channel ID so the channel is created at most once per instance.
     */
    private var notificationChannelId: String? = null

    /**
     * Time of the last start attempt that passed the throttle, in milliseconds.
     */
    private var lastUpdateTime = 0L
    private var isForeground = false
    /**
     * Guards against adding a second state observer.
     */
    private var stateObserved = false

    /**
     * While true, buildNotification returns at once and the cached notification is reused.
     */
    var notificationBuilt = false
    /**
     * Last type bitmask handed to startForeground, or 0 below API 29.
     */
    var foregroundType = 0
    var updateCount = 0

    /**
     * This runs in the base constructor, so the subclass overrides called from initRemoteViews see
     * the subclass's own fields still uninitialized.
     */
    init {
        initRemoteViews()
    }

    /**
     * Idle layout: the four main buttons show and the recording controls hide. It only edits
     * container; the change appears once a notification holding it is posted again.
     */
    fun resetNotificationState() {
        container.setViewVisibility(R.id.rl_home, View.VISIBLE)
        container.setViewVisibility(R.id.rl_screenshot, View.VISIBLE)
        container.setViewVisibility(R.id.rl_record, View.VISIBLE)
        container.setViewVisibility(R.id.rl_exit, View.VISIBLE)
        container.setViewVisibility(R.id.rl_pause, View.GONE)
        container.setViewVisibility(R.id.rl_resume, View.GONE)
        container.setViewVisibility(R.id.rl_stop, View.GONE)
    }

    /** Starting layout: the recording is on its way, so only stop is offered until RECORDING. */
    fun prepareStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            container.setViewVisibility(R.id.rl_screenshot, View.GONE)
        }
        container.setViewVisibility(R.id.rl_stop, View.VISIBLE)
        container.setViewVisibility(R.id.rl_home, View.GONE)
        container.setViewVisibility(R.id.rl_record, View.GONE)
        container.setViewVisibility(R.id.rl_exit, View.GONE)
    }

    /**
     * On API 31 and later a mutability flag is required, so FLAG_MUTABLE is given;
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching existing intent. The distinct request
     * codes 10 to 16 keep each button's intent separate.
     */
    private fun createServicePendingIntent(intent: Intent, requestCode: Int): PendingIntent {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getService(service, requestCode, intent, flags)
    }

    abstract fun createActionIntent(service: FloatMenuService, action: String): Intent

    /**
     * Used on API 31 and later for the record button (0, 0) and the screenshot button (1, 1)
     * instead of a plain service intent.
     */
    abstract fun createForegroundPendingIntent(service: FloatMenuService, requestCode: Int, intentNumber: Int): PendingIntent

    private fun initRemoteViews() {
        Build.MODEL.contains("PEHM00")
        // Models whose name contains that string get the alternate layout; the rest use the
        // default one.
        val layoutId = if (Build.MODEL.contains("PEHM00")) {
            R.layout.layout_notification2
        } else {
            R.layout.layout_notification
        }
        container = RemoteViews(service.packageName, layoutId)

        val startRecordIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            createForegroundPendingIntent(service, 0, 0)
        } else {
            createServicePendingIntent(createActionIntent(service, "startRecord"), 10)
        }
        container.setOnClickPendingIntent(R.id.rl_record, startRecordIntent)

        val stopRecordIntent = createServicePendingIntent(createActionIntent(service, "stopRecord"), 11)
        container.setOnClickPendingIntent(R.id.rl_stop, stopRecordIntent)

        val pauseRecordIntent = createServicePendingIntent(createActionIntent(service, "pauseRecord"), 12)
        container.setOnClickPendingIntent(R.id.rl_pause, pauseRecordIntent)

        val resumeRecordIntent = createServicePendingIntent(createActionIntent(service, "resumeRecord"), 13)
        container.setOnClickPendingIntent(R.id.rl_resume, resumeRecordIntent)

        // On API 31 and later, home opens SplashActivity directly as a launcher intent; earlier
        // versions send the "home" action to the service.
        val homeIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val homeIntent = Intent(service, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            PendingIntent.getActivity(service, 0, homeIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            })
        } else {
            createServicePendingIntent(createActionIntent(service, "home"), 14)
        }
        container.setOnClickPendingIntent(R.id.rl_home, homeIntent)

        val screenshotIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            createForegroundPendingIntent(service, 1, 1)
        } else {
            createServicePendingIntent(createActionIntent(service, "screenshot"), 15)
        }
        container.setOnClickPendingIntent(R.id.rl_screenshot, screenshotIntent)

        val exitIntent = createServicePendingIntent(createActionIntent(service, "exit"), 16)
        container.setOnClickPendingIntent(R.id.rl_exit, exitIntent)

        // Below API 24 the labels are forced to black text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val tv_color_text = Color.BLACK
            container.setTextColor(R.id.tv_record, tv_color_text)
            container.setTextColor(R.id.tv_pause, tv_color_text)
            container.setTextColor(R.id.tv_resume, tv_color_text)
            container.setTextColor(R.id.tv_stop, tv_color_text)
            container.setTextColor(R.id.tv_home, tv_color_text)
            container.setTextColor(R.id.tv_screenshot, tv_color_text)
            container.setTextColor(R.id.tv_exit, tv_color_text)
        }

        // API 24 and later read the first locale of the locale list; older versions use the single
        // deprecated locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            service.resources.configuration.locales[0]
        } else {
            service.resources.configuration.locale
        }
        // Chinese is split by script, or by country when there is no script; the final lowercase
        // also folds the script. For example zh-TW gives "zh-hant", zh-CN gives "zh-hans", zh with
        // script Hant gives "zh-hant", and en-US gives "en".
        val languageCode = if (locale.language.lowercase(Locale.getDefault()) == "zh") {
            if (!TextUtils.isEmpty(locale.script)) {
                "${locale.language.lowercase(Locale.getDefault())}-${locale.script}"
            } else {
                val countryCode = listOf("mo", "hk", "tw")
                if (countryCode.contains(locale.country.lowercase(Locale.getDefault()))) {
                    "zh-Hant"
                } else {
                    "zh-Hans"
                }
            }
        } else {
            locale.language.lowercase(Locale.getDefault())
        }.lowercase(Locale.getDefault())

        // Only English shrinks every label to 9sp; other languages keep the sizes from the layout.
        if (languageCode == "en") {
            val tv_size_text = 9f
            container.setTextViewTextSize(R.id.tv_record, TypedValue.COMPLEX_UNIT_SP, tv_size_text)
            container.setTextViewTextSize(R.id.tv_pause, TypedValue.COMPLEX_UNIT_SP, tv_size_text)
            container.setTextViewTextSize(R.id.tv_resume, TypedValue.COMPLEX_UNIT_SP, tv_size_text)
            container.setTextViewTextSize(R.id.tv_stop, TypedValue.COMPLEX_UNIT_SP, tv_size_text)
            container.setTextViewTextSize(R.id.tv_home, TypedValue.COMPLEX_UNIT_SP, tv_size_text)
            container.setTextViewTextSize(R.id.tv_screenshot, TypedValue.COMPLEX_UNIT_SP, tv_size_text)
            container.setTextViewTextSize(R.id.tv_exit, TypedValue.COMPLEX_UNIT_SP, tv_size_text)
        }

        // Rebuilt views always start in the idle layout.
        resetNotificationState()
    }

    /**
     * Trace of the counter: calls 1 to 100 leave updateCount at 1 to 100; call 101 pushes it to
     * 101, resets it to 0 and rebuilds, so rebuilds recur every 101 calls.
     */
    fun buildNotification() {
        // Recreate the remote views after every 100 updates
        updateCount++
        if (updateCount > 100) {
            updateCount = 0
            notificationBuilt = false
            // Rebuilding replaces container and resets its visibility to the idle layout, so any
            // recording layout set earlier is lost until a caller applies it again.
            initRemoteViews()
        }

        if (notificationBuilt) {
            return
        }

        notificationBuilt = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channelId = notificationChannelId
            if (channelId == null) {
                // "notification" is the value of Context.NOTIFICATION_SERVICE.
                val nm = service.getSystemService("notification") as NotificationManager
                channelId = "rallevexRecgo"
                notificationChannelId = channelId
                ChannelSetup.noOp()
                val channel = SystemServiceUtils.createRecorderChannel(channelId)
                SystemServiceUtils.setChannelDescription(channel)
                SystemServiceUtils.disableVibration(channel)
                SystemServiceUtils.disableLights(channel)
                nm.createNotificationChannel(channel)
            }

            // API 26 and later need a channel ID and use a custom content view; older versions use
            // the channel-less builder and setContent.
            notification = NotificationCompat.Builder(service, channelId)
                .setSmallIcon(R.mipmap.ic_logo_circle)
                .setAutoCancel(false)
                .setOngoing(true)
                .setCustomContentView(container)
                .build()
        } else {
            notification = NotificationCompat.Builder(service)
                .setSmallIcon(R.mipmap.ic_logo_circle)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContent(container)
                .build()
        }
    }

    /**
     * Throttled: while not in the foreground, at most one start per second. forceUpdate bypasses
     * both checks. isForeground is cleared only when a start fails, so after the first successful
     * start only forceUpdate gets through.
     */
    @Synchronized
    fun startForegroundNotification(force: Boolean, forceUpdate: Boolean) {
        try {
            val currentTime = System.currentTimeMillis()
            // force does not bypass the throttle; it only affects the type bits. The throttle
            // stamp is set before the attempt, so after a failure at 5000 ms a retry at 5600 ms is
            // skipped and one at 6000 ms goes through.
            if ((!this.isForeground && currentTime - this.lastUpdateTime >= 1000L) || forceUpdate) {
                this.lastUpdateTime = currentTime
                this.isForeground = true
                buildNotification()
                val foregroundType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Camera type is added on API 30 to 33, and on 34 and above only when CAMERA
                    // is granted. API 34 rejects types whose permission
                    // is missing.
                    var type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || service.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    } else {
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    }
                    // Media projection is always added below API 34; on API 34 and later only when
                    // force is true.
                    if (force || Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                    }
                    // Microphone is added only on API 30 and later with RECORD_AUDIO granted. For
                    // example, API 34 with camera denied, audio granted and force true gives
                    // MEDIA_PLAYBACK, MEDIA_PROJECTION and MICROPHONE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && service.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                    }
                    service.startForeground(notificationId, notification, type)
                    type
                } else {
                    // Below API 29 startForeground takes no type, so 0 is stored.
                    service.startForeground(notificationId, notification)
                    0
                }
                this.foregroundType = foregroundType
                if (this.isForeground && !this.stateObserved) {
                    this.stateObserved = true
                    // Registered once per instance, with the service as lifecycle owner;
                    // distinctUntilChanged passes on only changed states.
                    recordContext.stateLiveData.distinctUntilChanged().observe(service, Observer<Any?>(LambdaDispatcher(kind = 9, target = this)::invoke))
                }

                // Reached only when startForeground returned without throwing.
                Analytics2.appendLog("FloatService call startForeground")
            }
        } catch (th: Throwable) {
            // Clearing the flag lets a later call retry once the one-second window has passed.
            this.isForeground = false
            th.message
            th.printStackTrace()
            Analytics2.appendLog("FloatService startForeground fail: " + th.stackTraceToString())
        }
    }
}
