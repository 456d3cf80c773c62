/*
 * An abstract activity that runs one permission or capture flow, chosen by the integer
 * "permission" extra. onCreate binds FloatMenuService and may show a no-space dialog, a low-memory
 * warning or a hint listing missing permissions before it reaches requestPermissionsForType. That
 * method does one of three things: it requests runtime permissions with a result callback, it
 * launches the system screen-capture consent intent, or it asks the bound service to start a
 * countdown and then finishes. The service reference arrives later through serviceConnection, so
 * screen actions set pendingScreenAction while it is still null. Types 0, 1 and 8 stamp
 * lastRequestTime before requesting, so openAppSettingsOrFinish can measure how quickly a denial
 * came back.
 */
package com.rallevex.recgo

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.record.service.BaseFloatMenuService
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.ui.activity.PermissionActivity

/**
 * Both serviceConnection and screenCaptureLauncher cast this to PermissionActivity, so every
 * concrete instance must be one; otherwise construction throws ClassCastException.
 */
abstract class PermissionRequestActivity : InjectableActivity4(), EdgeToEdgeHost {
    /**
     * Must be assigned before requestPermissionsForType(0) or requestScreenCapture runs; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var recordContext: RecordController
    var pendingPermissionRequest: PermissionHolder? = null
    /**
     * Only onStop sets this, and only on API 35+; nothing in this class resets it.
     */
    var lowMemoryStopped = false
    var finishOnResume = false
    /**
     * Wall-clock millis of the latest runtime request; 0 until the first request.
     */
    var lastRequestTime: Long = 0
    /**
     * Stays null until the service connection delivers the service; onDestroy uses it to decide
     * whether to unbind.
     */
    var floatMenuService: BaseFloatMenuService? = null
    var pendingScreenAction = false
    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    val screenCaptureLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionResultCallback(this as PermissionActivity, 0) as ActivityResultCallback<ActivityResult>
        )
    /**
     * Whatever the settings screen returns, the activity finishes.
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult? ->
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound here, early, so the service is likely connected by the time type 4 or a reused
        // projection needs startCountdown.
        bindService(
            Intent(this, FloatMenuService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        // The transparent navigation bar is applied only on API 33 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            window.navigationBarColor = Color.TRANSPARENT
        }
        val intent = intent
        val permission = intent.getIntExtra("permission", 0)
        // Portrait is locked except on Android O and except for type 2 (screen capture).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && permission != 2) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        // Type 3 only shows the no-space dialog; no permission is requested.
        if (permission == 3) {
            RecordNoSpaceDialog().show(
                this.supportFragmentManager,
                null
            )
            return
        }
        // Every type except 8 checks system memory first; Done continues to the request, while
        // Cancel, back or touching outside goes to RecordCancelListener.
        if (permission != 8) {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager?
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memoryInfo)
            // A null ActivityManager skips the warning and the flow continues normally.
            if (activityManager != null && memoryInfo.lowMemory) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.low_memory_hint)
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.cancel() }
                    .setOnCancelListener(RecordCancelListener(this))
                    .setPositiveButton(R.string.done) { _: DialogInterface?, _: Int ->
                        requestPermissionsForType(
                            permission
                        )
                    }
                    .show()
                return
            }
        }
        // An empty hint means nothing is missing, or the type has no hint (2, 4); the request then
        // runs with no explanatory dialog. Example for type 0: storage granted but audio missing
        // gives "1." plus the audio text, and neither granted gives two numbered lines.
        var additionalHint: String = ""
        when (permission) {
            1 -> if (!AppUtils.hasAllPermissions(
                    this,
                    PermissionConstants.LEGACY_STORAGE_PERMISSIONS
                )
            ) {
                additionalHint = ConfigUtils.concatTwo(
                    "1.",
                    getString(R.string.permission_request_storage_for_record)
                )
            }
            0 -> {
                if (!AppUtils.hasAllPermissions(
                        this,
                        PermissionConstants.LEGACY_STORAGE_PERMISSIONS.plus(
                            arrayOf("android.permission.RECORD_AUDIO")
                        )
                    )
                ) additionalHint = if (AppUtils.hasAllPermissions(
                        this,
                        PermissionConstants.LEGACY_STORAGE_PERMISSIONS
                    )
                ) {
                    ConfigUtils.concatTwo(
                        "1.",
                        getString(R.string.permission_request_audio_for_record)
                    )
                } else {
                    TextJoiner.concatFour(
                        "1.",
                        getString(R.string.permission_request_storage_for_record),
                        "\n2.",
                        getString(R.string.permission_request_audio_for_record)
                    )
                }
            }
            8 -> {
                if (!AppUtils.hasPermissions(
                        this,
                        "android.permission.CAMERA"
                    )
                ) {
                    additionalHint = ConfigUtils.concatTwo(
                        "1.",
                        getString(R.string.permission_request_camera_for_pip)
                    )
                }
            }
        }
        if (additionalHint.isEmpty()) {
            requestPermissionsForType(permission)
            return
        }

        // Custom hint
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_request_system_permission_dialog_desc, null)
        val viewGroup = view as ViewGroup
        viewGroup.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.permission_request_title)
        viewGroup.findViewById<TextView>(R.id.tv_tip)?.text = additionalHint
        // The builder's button listeners are left empty; the real listeners are set on the buttons
        // after show(), because getButton returns them only once the dialog is shown.
        val popBuilder = MaterialAlertDialogBuilder(this, 0)
            .setView(
                view
            )
            .setNegativeButton(
                R.string.deny
            ) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(
                R.string.allow
            ) { _: DialogInterface?, _: Int -> }
        val popupWindow = popBuilder.show()
        // Not cancelable, so back or outside touches cannot dismiss it; only the two buttons close
        // it.
        popupWindow.setCancelable(false)

        // Set Button Style
        popupWindow.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
            setTextColor(Color.parseColor("#2781FF"))
            isAllCaps = false
        }
        popupWindow.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            setTextColor(Color.parseColor("#2781FF"))
            isAllCaps = false
        }

        // Config interaction
        popupWindow.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { _: View? ->
            popupWindow.dismiss()
            requestPermissionsForType(permission)
        }
        // Deny finishes without requesting anything.
        popupWindow.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { _: View? ->
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only when the connection delivered a service, then clears the reference.
        if (floatMenuService != null) {
            unbindService(serviceConnection)
            floatMenuService = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // The flag is set only on API 35+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            lowMemoryStopped = true
        }
    }

    /**
     * Edge-to-edge is reported only below API 35; final so subclasses cannot change it.
     */
    final override fun isEdgeToEdgeEnabled(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM
    }

    // A second denial shortly after the request opens the app's system settings page
    fun openAppSettingsOrFinish() {
        // Example: with a request at 1000 ms, a denial handled at 1300 ms (300 < 500) opens
        // settings, while one at 1600 ms finishes.
        if (System.currentTimeMillis() - lastRequestTime < 500L) {
            val appSettingIntent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
            settingsLauncher.launch(appSettingIntent)
        } else {
            finish()
        }
    }

    fun requestPermissionsForType(permission: Int) {
        when (permission) {
            1 -> {
                // Storage-only request; the trailing 0 given to PermissionRequestResultCallback
                // sets this path apart from type 0, which passes 1.
                lastRequestTime = System.currentTimeMillis()
                // The callback receives the holder, which is filled in before the request starts.
                val holder = ValueHolder()
                val requestedPermissions = PermissionConstants.LEGACY_STORAGE_PERMISSIONS

                // Statistic
                holder.value = PermissionHolder(
                    this@PermissionRequestActivity,
                    requestedPermissions,
                    "PermissionSystemPopupStatisticsForRecorder"
                )
                AppUtils.requestPermissions(
                    this@PermissionRequestActivity,
                    requestedPermissions,
                    PermissionRequestResultCallback(holder, this@PermissionRequestActivity, permission, 0)
                )
            }
            0 -> {
                lastRequestTime = System.currentTimeMillis()
                val holder = ValueHolder()
                // RECORD_AUDIO is added to the request unless muted, as startRecording needs it then.
                val requestedPermissions: Array<String> = if (recordContext.isMuted()) {
                    PermissionConstants.LEGACY_STORAGE_PERMISSIONS
                } else {
                    PermissionConstants.LEGACY_STORAGE_PERMISSIONS.plus(
                        arrayOf("android.permission.RECORD_AUDIO")
                    )
                }

                // Statistic
                holder.value = PermissionHolder(
                    this@PermissionRequestActivity,
                    requestedPermissions,
                    "PermissionSystemPopupStatisticsForRecorder"
                )
                AppUtils.requestPermissions(
                    this@PermissionRequestActivity,
                    requestedPermissions,
                    PermissionRequestResultCallback(holder, this@PermissionRequestActivity, permission, 1)
                )
            }
            2 -> requestScreenCapture()
            // Does nothing if the service has not connected yet; the activity then stays open.
            4 -> {
                val service = floatMenuService
                if (service != null) {
                    // The "action" extra falls back to DEFAULT_MODE when absent.
                    service.startCountdown(intent.getIntExtra("action", DEFAULT_MODE))
                    finish()
                }
            }
            8 -> {
                lastRequestTime = System.currentTimeMillis()
                val requestedPermissions = arrayOf("android.permission.CAMERA")
                // Camera requests pass the PermissionHolder directly, with no ValueHolder.
                val holder = PermissionHolder(
                    this,
                    requestedPermissions,
                    "PermissionSystemPopupStatisticsForRecorder"
                )
                AppUtils.requestPermissions(
                    this,
                    requestedPermissions,
                    CameraPermissionResultCallback(holder, this, permission)
                )
            }
        }
    }

    fun requestScreenCapture() {
        // On API 34+, action 1 while the recorder is not IDLE finishes without asking for capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (intent.getIntExtra("action", DEFAULT_MODE) == 1
                && recordContext.state != RecordState.IDLE
            ) {
                finish()
                return
            }
        }
        val projectionIntent = recordContext.projectionIntent
        // With an existing projection the consent dialog is skipped; if the service is not
        // connected, pendingScreenAction is set and the activity stays open instead of finishing.
        if (projectionIntent != null && recordContext.getMediaProjection(false) != null) {
            val service = floatMenuService
            if (service == null) {
                pendingScreenAction = true
                return
            }
            service.startCountdown(intent.getIntExtra("action", DEFAULT_MODE))
            finish()
            return
        }
        // The label depends on whether action is 1 and is used only as the statistics entry.
        val captureType =
            if (intent.getIntExtra("action", DEFAULT_MODE) == 1) "截屏" else "录屏"
        pendingPermissionRequest = PermissionHolder(
            this,
            arrayOf(captureType),
            "PermissionSystemPopupStatisticsForRecorder"
        )

        val service = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent = service.createScreenCaptureIntent()
        // The consent result goes to PermissionResultCallback through screenCaptureLauncher.
        screenCaptureLauncher.launch(captureIntent)
    }

    /**
     * Property initializers run in declaration order during construction, all before onCreate, so
     * this exists by the time bindService uses it.
     */
    val serviceConnection = ServiceConnectionDispatcher(0, this as PermissionActivity)

    /**
     * Each touch is reported to DetectTouchUtils before normal dispatch, and the result of normal
     * dispatch is returned unchanged.
     */
    override fun dispatchTouchEvent(touchEvent: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", touchEvent)
        return super.dispatchTouchEvent(touchEvent)
    }

    companion object {
        /**
         * Fallback value for the "action" extra.
         */
        const val DEFAULT_MODE = 0
    }
}
