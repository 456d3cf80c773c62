/*
 * Central controller for Android screen recording: it holds the recorder state, the
 * MediaProjection grant, the recording timer and the settings holders the UI observes, and it
 * persists settings to the "record_para" SharedPreferences. State changes go through setState,
 * which publishes the state and, for some states, stops the timer or resets the whole recording,
 * projection included. Timer ticks reach elapsedTime through updateRecordingTime, and
 * durationLiveData merges that value with the state into the float ball's text. Each setter
 * changes its LiveData at once, so it must be called on the main thread, then writes the
 * preference in a coroutine on Dispatchers.IO in the shared scope. getMediaProjection works only
 * after projectionIntent has been assigned; createVideoOutput gives the MediaStore destination for
 * the video.
 */
package com.rallevex.recgo

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.WindowManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.OutputStream
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordController(
    @JvmField val context: Context
) {
    /**
     * EmptyCoroutineContext has no dispatcher, so launches that name none run on
     * Dispatchers.Default. CoroutineScope adds a plain Job, so an uncaught failure in one launched
     * write cancels the scope and every later launch from it.
     */
    @JvmField val scope = CoroutineScope(EmptyCoroutineContext)

    @JvmField val params: RecordParamsHolder = RecordParamsHolder(context, scope)
    @JvmField val contextHolder: ContextHolder = ContextHolder(context, scope)
    @JvmField val segmentSettings: SegmentSettings = SegmentSettings(context, scope)
    @JvmField val statusHolder: RecorderState = RecorderState(context, scope)
    @JvmField val stateHolder: RecordStateHolder = RecordStateHolder()
    @JvmField val bargeCounter: BadgeCounter = BadgeCounter(context, scope)
    @JvmField val storage: RecordStorage = RecordStorage(context)
    /** The scheduled length of the next recording in minutes (the timer dialog); 0 for none. */
    @JvmField val scheduledDuration: MutableLiveData<Long> = MutableLiveData(0L)
    /**
     * The timer reports elapsed time through the callback; resetRecording and setState reach into
     * its job, startTime and elapsed fields directly.
     */
    @JvmField val timer: RecordTimer = RecordTimer(scope, ::updateRecordingTime)

    /**
     * Written at once in setState, while stateLiveData sees the change only after the posted value
     * is dispatched on the main thread; code that needs the current state reads this field.
     */
    @JvmField var state = RecordState.IDLE
    @JvmField val elapsedTime: MutableLiveData<Long> = MutableLiveData(0L)

    /**
     * Computed once, on first read. getMediaProjection calls needAudioRecordFix directly and
     * recomputes it on each call.
     */
    val fixer: Lazy<Boolean> = lazy { needAudioRecordFix() }

    /** Usage counters for analytics (float windows, camera bubble, recordings a day). */
    @JvmField val buriedPointSp: Lazy<android.content.SharedPreferences> =
        lazy { context.getSharedPreferences("buriedPoint_spName", Context.MODE_PRIVATE) }

    /**
     * The same object as stateHolder.stateLive, so a post from setState reaches this field's
     * observers.
     */
    @JvmField val stateLiveData: MutableLiveData<RecordState> = stateHolder.stateLive

    /** The float duration ball's text: (a recording runs, its elapsed seconds as HH:mm:ss). */
    @JvmField val durationLiveData: MediatorLiveData<Pair2<Boolean, String>> = MediatorLiveData<Pair2<Boolean, String>>().apply {
        // One observer serves both sources, so a change to either the state or the elapsed time
        // rebuilds the whole pair from the current values of both.
        val update = androidx.lifecycle.Observer<Any?> {
            val s = elapsedTime.value ?: 0L
            val st = stateLiveData.value ?: RecordState.IDLE
            // Enum comparison goes by ordinal, so every state declared from RECORDING to STOPPING
            // counts as running. For example, 3725 s gives 3725/3600 = 1, 3725/60 % 60 = 2 and
            // 3725 % 60 = 5, shown as "01:02:05"; hours do not wrap, so 360000 s shows as
            // "100:00:00".
            value = Pair2(st >= RecordState.RECORDING && st <= RecordState.STOPPING,
                String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60))
        }
        addSource(stateLiveData, update)
        addSource(elapsedTime, update)
    }

    @JvmField val recordingLiveData: MediatorLiveData<*> = stateHolder.recordingLive

    /**
     * The screen capture permission result; getMediaProjection needs it non-null. It is cleared
     * after a failure and, on some systems, after a forced use.
     */
    @JvmField var projectionIntent: Intent? = null

    @JvmField var mediaProjection: MediaProjection? = null

    /**
     * Set by incrementBargeCount; nothing shown here sets it back to false.
     */
    @JvmField var started = false

    /** Set once a finished recording has been handed to the save task (ErrorCallback kind 0). */
    @JvmField var finished = false

    /**
     * postValue lets the timer call this from a background thread; observers get only the latest
     * value posted before the main thread runs.
     */
    private fun updateRecordingTime(time: Long) {
        elapsedTime.postValue(time)
    }

    /**
     * Synchronized, so concurrent callers cannot interleave the field write, the post and the
     * reset. Posted states still reach observers only on the main thread, and two quick posts may
     * reach them as just the last one.
     */
    @Synchronized
    fun setState(target: RecordState, saveSettings: Boolean) {
        state = target
        stateHolder.stateLive.postValue(target)

        // ordinal 0 resets the whole recording, ordinal 4 only halts the timer job
        when (target.ordinal) {
            0 -> resetRecording(saveSettings)
            4 -> {
                val recordTimer = timer
                recordTimer.job?.cancel()
                recordTimer.job = null
            }
        }

        target.toString()
    }

    /**
     * Stops the timer and zeroes its start and elapsed time. With saveSettings false the displayed
     * elapsed value is left as it was, so the last duration stays visible.
     */
    fun resetRecording(saveSettings: Boolean) {
        val recordTimer = timer
        recordTimer.job?.cancel()
        recordTimer.job = null
        recordTimer.startTime = 0L
        recordTimer.elapsed = 0L
        if (saveSettings) {
            elapsedTime.postValue(0L)
        }

        // resetBargeCount sets LiveData values, which must happen on the main thread; immediate
        // runs it at once when the caller is already there.
        scope.launch(Dispatchers.Main.immediate) {
            resetBargeCount()
        }

        // On Android 11 and later the projection is released on every reset, so the next recording
        // must call getMediaProjection again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stopProjection()
        }
    }

    /**
     * Creates the projection once and caches it. With force on Android 14+, or on devices that
     * need the audio fix, it also drops both the cache and the intent, so this call's projection
     * is returned but the next call needs a new permission result. Any failure returns null and
     * puts the controller back to IDLE.
     */
    fun getMediaProjection(force: Boolean): MediaProjection? {
        try {
            // This throw is caught by the catch below, so a missing permission ends as a null
            // result and not as an exception to the caller.
            if (projectionIntent == null) {
                throw IllegalStateException("录屏权限未授予，当前状态:$state")
            }
            if (mediaProjection == null) {
                // -1 is the value of Activity.RESULT_OK, which the permission flow returns on
                // success.
                mediaProjection =
                    (context.getSystemService("media_projection") as MediaProjectionManager)
                        .getMediaProjection(-1, projectionIntent!!)
            }
            val projection = mediaProjection
            // the permission result is single use on these systems
            if (force && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || needAudioRecordFix())) {
                projectionIntent = null
                mediaProjection = null
            }
            return projection
        } catch (throwable: Throwable) {
            projectionIntent = null
            setState(RecordState.IDLE, false)
            throwable.printStackTrace()
            return null
        }
    }

    /**
     * The field is cleared only after stop() succeeds; if stop throws, the old reference stays.
     */
    fun stopProjection() {
        mediaProjection?.let { projection ->
            try {
                projection.stop()
                mediaProjection = null
            } catch (unused: Throwable) {
                // failures while stopping are ignored
            }
        }
    }

    /**
     * Unlike the boolean setters, this one does no equality check, so repeating the same source
     * still writes the preference. The source is stored by ordinal, so reordering AudioSourceType
     * changes what saved values mean.
     */
    fun setAudioSource(audioSourceType: AudioSourceType) {
        val status = statusHolder
        status.audioSource.value = audioSourceType.ordinal
        status.scope.launch(Dispatchers.IO) {
            status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                .putInt("audio_source", audioSourceType.ordinal).apply()
        }
    }

    /**
     * An unchanged value returns early, with no LiveData dispatch and no write; the same pattern
     * holds for the system audio, camera and segment switches.
     */
    fun setMicEnabled(enabled: Boolean) {
        val status = statusHolder
        if (status.micEnabled.value == enabled) return
        status.micEnabled.value = enabled
        status.scope.launch(Dispatchers.IO) {
            status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                .putBoolean("enable_mic", enabled).apply()
        }
    }

    fun setSystemAudioEnabled(enabled: Boolean) {
        val status = statusHolder
        if (status.systemAudioEnabled.value == enabled) return
        status.systemAudioEnabled.value = enabled
        status.scope.launch(Dispatchers.IO) {
            status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                .putBoolean("enable_system_audio", enabled).apply()
        }
    }

    fun setCameraEnabled(enabled: Boolean) {
        val status = statusHolder
        if (status.cameraEnabled.value == enabled) return
        status.cameraEnabled.value = enabled
        status.scope.launch(Dispatchers.IO) {
            status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                .putBoolean("enable_camera", enabled).apply()
        }
    }

    fun setFloatWindowShown(shown: Boolean) = saveSwitch(statusHolder.showFloatWindow, "show_float_window", shown)

    fun setPaintbrushShown(shown: Boolean) {
        val status = statusHolder
        if (status.showPaintbrush.value == shown) return
        status.showPaintbrush.value = shown
        // The paintbrush switch is saved by SaveBrushFloatBallState and not by a plain boolean
        // write like the other switches.
        @Suppress("UNCHECKED_CAST")
        status.scope.launch(Dispatchers.IO, block = SaveBrushFloatBallState(status, shown, null) as suspend CoroutineScope.() -> kotlin.Unit)
    }

    fun setScreenshotBallShown(shown: Boolean) = saveSwitch(statusHolder.showScreenshotBall, "record_screenshot_float_ball_enable", shown)

    /** Like setCameraEnabled: a repeated value writes nothing; the write runs on IO. */
    private fun saveSwitch(live: MutableLiveData<Boolean>, key: String, value: Boolean) {
        val status = statusHolder
        if (live.value == value) return
        live.value = value
        status.scope.launch(Dispatchers.IO) {
            status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }
    }

    /**
     * Like setAudioSource, this writes even when the direction is unchanged.
     */
    fun setDirection(direction: Int) {
        val holder = contextHolder
        holder.direction.value = direction
        holder.scope.launch(Dispatchers.IO) {
            holder.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                .putInt("direction", direction).apply()
        }
    }

    fun setSegmentEnabled(enabled: Boolean) {
        val status = statusHolder
        if (status.segmentEnabled.value == enabled) return
        status.segmentEnabled.value = enabled
        status.scope.launch(Dispatchers.IO) {
            status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                .putBoolean("segment_enabled", enabled).apply()
        }
    }

    /**
     * getRealSize includes the system bars and follows the current rotation, so width and height
     * swap between portrait and landscape.
     */
    fun getScreenSize(): Size {
        val point = Point()
        (context.getSystemService("window") as WindowManager).defaultDisplay.getRealSize(point)
        return Size(point.x, point.y)
    }

    /**
     * Returns the MediaStore URI and an open output stream for a new MP4 named by the current
     * milliseconds, both null if the insert returns no URI. The caller owns the stream and must
     * close it.
     */
    fun createVideoOutput(): Pair<Uri?, OutputStream?> {
        val counter: BadgeCounter = bargeCounter
        val context = counter.context

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val fileName = "${System.currentTimeMillis()}.mp4"
            // Before Android 10 the file path is built under the public Movies directory plus the
            // counter's folder, the folders are created, and the path is stored in the DATA
            // column.
            val picturesDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES)
            val barge = counter.folder
            val directory = File(picturesDir, barge)

            if (!directory.exists()) {
                directory.mkdirs()
            }

            val outputFile = File(directory, fileName)
            val absolutePath = outputFile.absolutePath

            val contentValues = android.content.ContentValues().apply {
                put(android.provider.MediaStore.Video.Media.DISPLAY_NAME, fileName)
                put(android.provider.MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(android.provider.MediaStore.Video.Media.DATA, absolutePath)
                put(android.provider.MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis())
            }

            val uri = context.contentResolver.insert(
                android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            if (uri != null) {
                uri.toString()
            }
            // In both branches the bytes go through the content resolver for the inserted URI, not
            // through the File.
            val stream = uri?.let { context.contentResolver.openOutputStream(it) }
            return uri to stream
        } else {
            val contentValues = android.content.ContentValues().apply {
                put(android.provider.MediaStore.Video.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.mp4")
                put(android.provider.MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // From Android 10 on, MediaStore places the file by RELATIVE_PATH, so no directory
                // is created here.
                put(android.provider.MediaStore.Video.Media.RELATIVE_PATH, "${android.os.Environment.DIRECTORY_MOVIES}/${counter.folder}")
                put(android.provider.MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis())
                put(android.provider.MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            }

            val uri = context.contentResolver.insert(
                android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            val stream = uri?.let { context.contentResolver.openOutputStream(it) }
            return uri to stream
        }
    }

    /**
     * Marks that a recording has begun and adds one to the count, which must already be non-null.
     * The IO write reads the counter when it runs, so it saves the latest value: for example, 2
     * becomes 3 and 3 is written.
     */
    fun incrementBargeCount() {
        started = true
        val counter = bargeCounter
        counter.counter.value = counter.counter.value!! + 1

        counter.scope.launch(Dispatchers.IO) {
            counter.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                .putInt("barge_count", counter.counter.value ?: 0).apply()
        }
    }

    /**
     * Writes only when the count is non-zero, so repeated resets cost nothing.
     */
    fun resetBargeCount() {
        val counter = bargeCounter
        if (counter.counter.value!! != 0) {
            counter.counter.value = 0
            counter.scope.launch(Dispatchers.IO) {
                counter.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                    .putInt("barge_count", 0).apply()
            }
        }
    }

    /** No audio source is chosen, so a recording has no audio track. */
    fun isMuted(): Boolean = statusHolder.audioSource.value == AudioSourceType.NONE.ordinal

    /**
     * A null source, before any value is set, counts as allowing the microphone.
     */
    fun canUseMic(): Boolean {
        val audioSource = statusHolder.audioSource.value
        return audioSource == null || audioSource == AudioSourceType.MIC.ordinal
    }

    /**
     * True only when the ad parameter enables the fix, the SDK is 29, 30 or 31 (Q, R or S), and
     * the normalised model is in KNOWN_MODELS.
     */
    fun needAudioRecordFix(): Boolean {
        // If the context is not App, or reading the parameter throws, the fix counts as enabled.
        val fixEnabled = try {
            (context as App).adParameters.audioRecordErrorFixEnable
        } catch (e: Exception) {
            true
        }
        if (!fixEnabled) return false

        val sdk = Build.VERSION.SDK_INT
        if (sdk != Build.VERSION_CODES.Q && sdk != Build.VERSION_CODES.R && sdk != Build.VERSION_CODES.S) return false

        // model name without any whitespace, in lower case
        val model = Build.MODEL?.trim { it <= ' ' }?.let {
            // For example, "moto g(20)" becomes "motog(20)". A null model becomes "", which is not
            // in the set.
            Pattern.compile("\\s*").matcher(it).replaceAll("").lowercase(Locale.ROOT)
        } ?: ""
        return KNOWN_MODELS.contains(model)
    }

    /**
     * Only a RecordingException with code 1 counts; any other throwable changes nothing and
     * returns false. A counting error adds one to the persisted failure count, unless the count
     * has reached Int.MAX_VALUE, in which case the count goes back to 0 and the method returns
     * true.
     */
    fun handleAudioError(throwable: Throwable): Boolean {
        val recgoException = throwable.takeIf { it is RecordingException && it.code == 1 }
        val status = statusHolder
        val shouldRestart = recgoException != null && status.audioFailCount >= Int.MAX_VALUE

        if (shouldRestart) {
            status.audioFailCount = 0
            status.scope.launch(Dispatchers.IO) {
                status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                    .putInt("audio_fail_count", status.audioFailCount).apply()
            }
        } else if (recgoException != null) {
            status.audioFailCount++
            status.scope.launch(Dispatchers.IO) {
                status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                    .putInt("audio_fail_count", status.audioFailCount).apply()
            }
        }

        return shouldRestart
    }

    /**
     * Only messages containing "Audio" (case-sensitive) move the counters: the success count goes
     * down one and the failure count up one, and both are persisted and appended to the report.
     */
    fun logError(message: String, throwable: Throwable) {
        var extraInfo = ""
        if (message.contains("Audio")) {
            val status = statusHolder
            status.audioSuccessCount--
            status.scope.launch(Dispatchers.IO) {
                status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                    .putInt("audio_success_count", status.audioSuccessCount).apply()
            }
            status.audioFailCount++
            status.scope.launch(Dispatchers.IO) {
                status.context.getSharedPreferences("record_para", Context.MODE_PRIVATE).edit()
                    .putInt("audio_fail_count", status.audioFailCount).apply()
            }
            // For example, counts of 5 and 2 become 4 and 3, and ", extra: audio success count 4,
            // fail count: 3" is appended.
            extraInfo = ", extra: audio success count ${status.audioSuccessCount}, fail count: ${status.audioFailCount}"
        }
        // Casts the context to App, so a controller built with another context type fails here
        // with ClassCastException.
        ErrorReporter.reportError(context as App, throwable, message + extraInfo)
    }

    companion object {
        // normalised device models that get the audio record workaround
        val KNOWN_MODELS: Set<String> = setOf(
            "220233l2g",
            "220233l2i",
            "220333qny",
            "220333qpg",
            "5164d",
            "cph2239",
            "cph2269",
            "infinixx6511g",
            "infinixx6515",
            "infinixx657b",
            "infinixx6812",
            "infinixx6816d",
            "infinixx697",
            "itela631w",
            "itela661wp",
            "itell5007",
            "itell6502",
            "itelp551w",
            "itelp661w",
            "laviet88hd1",
            "lenovotb-j606f",
            "lm-k410",
            "lm-k510",
            "lm-q630",
            "logicl50t",
            "m10_4g",
            "m2004j19c",
            "m2006c3lg",
            "m2006c3lvg",
            "m2006c3mng",
            "m2010j19sy",
            "mi9tpro",
            "motoe22s",
            "motoe32",
            "motog(20)",
            "motog(8)power",
            "motog(9)play",
            "motog(9)plus",
            "nokiax100",
            "rmx1911",
            "rmx2061",
            "rmx2185",
            "rmx2189",
            "rmx3195",
            "rmx3231",
            "rmx3235",
            "rmx3263",
            "rmx3269",
            "rmx3581",
            "sc-02m",
            "sm-a015m",
            "sm-a022f",
            "sm-a022g",
            "sm-a022m",
            "sm-a025f",
            "sm-a032f",
            "sm-a035f",
            "sm-a035m",
            "sm-a037m",
            "sm-a105f",
            "sm-a105m",
            "sm-a107f",
            "sm-a107m",
            "sm-a115f",
            "sm-a115m",
            "sm-a125f",
            "sm-a125u",
            "sm-a127f",
            "sm-a202f",
            "sm-a205f",
            "sm-a205g",
            "sm-a207f",
            "sm-a207m",
            "sm-a217f",
            "sm-a217m",
            "sm-a225f",
            "sm-a226b",
            "sm-a305f",
            "sm-a305g",
            "sm-a305gt",
            "sm-a307fn",
            "sm-a307g",
            "sm-a325f",
            "sm-a325m",
            "sm-a505fm",
            "sm-f127g",
            "sm-j810m",
            "sm-m015g",
            "sm-m017f",
            "sm-m022g",
            "sm-m107f",
            "sm-m127g",
            "sm-s124dl",
            "sm-t290",
            "sm-t505n",
            "sm-t515",
            "so-51a",
            "tecnob1c",
            "tecnobe6",
            "tecnobf6",
            "tecnoke6j",
            "tecnokf8",
            "tecnokg5k",
            "tecnokg6",
            "tecnokg7n",
            "v2026",
            "v2027",
            "v2043",
            "ztea7040",
            "ztebladea52"
        )
    }
}
