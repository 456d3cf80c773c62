/*
 * Plays one video file named by the intent's "file" extra and runs the controls around it:
 * gestures, a speed panel, edit and share buttons, and a first-run guide. onCreate builds the view
 * bindings, hands them and a set of callbacks to the GestureState helper, then creates an
 * ExoPlayer that renders into the helper's texture view. onStart picks portrait or landscape from
 * the clip size in the "timeline" extra, and applyOrientation swaps the matching control-bar
 * buttons. The lifecycle methods share that helper, a main-thread handler and the
 * "video_player_guide" preferences, which gate the first-run guide and the auto-hide timer.
 */
package com.rallevex.recgo.ui.activity.player

import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.airbnb.lottie.LottieAnimationView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.squareup.moshi.Moshi
import com.rallevex.player.model.Timeline
import com.rallevex.recgo.VideoPlayerCallback
import com.rallevex.recgo.VideoPlayerActions
import com.rallevex.recgo.PlaybackUiRunnable
import com.rallevex.recgo.SwitchFunction2
import com.rallevex.recgo.ActivityVideoPlayerBinding
import com.rallevex.recgo.App
import com.rallevex.recgo.BaseHiltActivity
import com.rallevex.recgo.OneShotLayoutListener
import com.rallevex.recgo.ButtonClickHandler2
import com.rallevex.recgo.ClickActionListener
import com.rallevex.recgo.ViewGestureListener
import com.rallevex.recgo.FrameTicker
import com.rallevex.recgo.SpeedLongPressListener
import com.rallevex.recgo.PlaybackSpeedTouchListener
import com.rallevex.recgo.ZoomStateUpdater
import com.rallevex.recgo.ClickAction
import com.rallevex.recgo.OverlayState
import com.rallevex.recgo.PlayerListener
import com.rallevex.recgo.PlayerOptions
import com.rallevex.recgo.VideoPlayerBinding
import com.rallevex.recgo.R
import com.rallevex.recgo.ProgressClickListener
import com.rallevex.recgo.ProgressSeekListener
import com.rallevex.recgo.SpeedStepClickListener
import com.rallevex.recgo.Pair2
import com.rallevex.recgo.PlayerCallbacks
import com.rallevex.recgo.ValueCallback3
import com.rallevex.recgo.PlayerGuideView
import com.rallevex.recgo.GestureState
import com.rallevex.recgo.CompressViewModel
import com.rallevex.recgo.setSafeClickListener
import com.rallevex.recgo.setThrottleClickListener
import java.util.Locale

/**
 * Media3 marks several APIs used here as unstable, so the class has to opt in with this
 * annotation.
 */
@UnstableApi
class VideoPlayerActivity : BaseHiltActivity() {

    /**
     * Assigned once in onCreate by setContentView; every later method reads views through it, so
     * none may run before onCreate.
     */
    lateinit var binding: ActivityVideoPlayerBinding

    /**
     * Holds the speed-panel controller that onCreate builds and configures fully before assigning
     * it here.
     */
    lateinit var speedController: OverlayState

    /**
     * Both values are only written to and restored from the saved-instance bundle; nothing shown
     * here changes them otherwise.
     */
    private var autoPlay = false
    private var position = 0L

    /**
     * Set by onDestroy so that a second call does not release the helper again.
     */
    @JvmField var destroyed = false
    @JvmField var playerReady = false

    private lateinit var spGuide: SharedPreferences

    val viewModel: CompressViewModel by viewModels()
    /**
     * The handler is created on first use and bound to the main looper, so posted tasks run on the
     * UI thread.
     */
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Stays -1 when the activity starts without an intent; otherwise it is the "id" extra, which
     * is also -1 when that extra is missing.
     */
    @JvmField var videoId = -1
    /**
     * Refreshed each time scheduleAutoHide posts the hide task.
     */
    @JvmField var lastInteractionTime: Long = System.currentTimeMillis()

    /**
     * Built while the activity's fields are set up, before onCreate runs, so it has no views until
     * onCreate assigns its binding.
     */
    @JvmField val playerHelper = GestureState(this, PlayerOptions())

    /**
     * Kept as one instance so that removeCallbacks in onPause and scheduleAutoHide cancels the
     * same task that was posted.
     */
    private val hideControlsTask: Runnable = PlaybackUiRunnable(playerHelper, 9)

    /**
     * Routes the system back action through the back button's click handler, so both take the same
     * path.
     */
    override fun onBackPressed() {
        binding.btnBack.performClick()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 交给 helper 处理旋转
        val helper = playerHelper
        // Only resizes when the helper already knows the video's size; before that there is
        // nothing to fit to the new screen.
        if (helper.hasVideoSize) {
            helper.binding.videoSurfaceFrame.controller.resetState()
            helper.updateVideoSize()
            val frame: View = helper.binding.videoSurfaceFrame
            val action = FrameTicker(12, helper)
            // The FrameTicker action runs from a global-layout listener, after the frame has been
            // laid out in the new configuration.
            frame.viewTreeObserver?.addOnGlobalLayoutListener(OneShotLayoutListener(frame, action))
        }
        // Runs whether or not the video size is known, so the control-bar buttons always match the
        // new orientation.
        applyOrientation(newConfig.orientation)
    }

    /**
     * Order matters here: the content view must exist before any binding access, and the helper's
     * binding and callbacks must be set before setupSeekBar, updateVideoSize and the touch
     * listeners use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsControllerCompat(window, window.decorView).show(7)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)

        // If the intent is null, the ViewModel is never asked to load anything and videoId keeps
        // -1.
        var id = -1
        intent?.let {
            id = it.getIntExtra("id", -1)
            viewModel.loadById(id)
        }
        videoId = id

        // Restores the values written by onSaveInstanceState; on a fresh start the field defaults
        // stay false and 0.
        savedInstanceState?.let {
            autoPlay = it.getBoolean("auto_play")
            position = it.getLong("position")
        }
        binding.btnBack.setSafeClickListener(VideoPlayerCallback(this, 2))
        binding.videoControlBar.playerEditVer.setSafeClickListener(VideoPlayerCallback(this, 5))
        binding.videoControlBar.playerEditLan.setSafeClickListener(VideoPlayerCallback(this, 6))

        binding.videoControlBar.playerShareVer.setSafeClickListener(VideoPlayerCallback(this, 7))
        binding.videoControlBar.playerShareLan.setSafeClickListener(VideoPlayerCallback(this, 8))

        // ── 初始化速度选项 ──
        val speedBar = binding.playbackspeedControlBar
        val controller = OverlayState()
        controller.currentSegment = speedBar
        controller.listener = VideoPlayerCallback(this, 9)
        val items = listOf(
            Pair2(0.25f, speedBar.speed025),
            Pair2(1.0f, speedBar.speed100),
            Pair2(1.25f, speedBar.speed125),
            Pair2(1.5f, speedBar.speed150),
            Pair2(2.0f, speedBar.speed200)
        )
        controller.segments = items
        controller.lastFraction = 1.0f
        val speedSeekBar = speedBar.seekSpeed
        // The seek bar starts at 15 of 35, while the left and right progress bars start full (75
        // of 75) and empty (0 of 100).
        speedSeekBar.max = 35
        speedSeekBar.progress = 15
        speedBar.progressLeft.max = 75
        speedBar.progressLeft.progress = 75
        speedBar.progressRight.max = 100
        speedBar.progressRight.progress = 0
        speedSeekBar.setOnSeekBarChangeListener(ProgressSeekListener(controller))
        speedBar.btnSlower.setOnClickListener(SpeedStepClickListener(controller, 0))
        speedBar.btnFaster.setOnClickListener(SpeedStepClickListener(controller, 1))
        for ((speed, optionView) in items) {
            optionView.setOnClickListener(ProgressClickListener(controller, speed))
        }
        // Locale.US keeps the decimal point fixed, so a lastFraction of 1.0 shows as "1.00X" in
        // every locale.
        speedBar.tvSpeed.text = String.format(Locale.US, "%.2fX", controller.lastFraction)
        // The speed is passed as a whole-number percentage: 1.0f times 100 gives 100.
        controller.updateSpeed((controller.lastFraction * 100).toInt(), false)
        speedController = controller

        binding.playbackspeedControlBar.btnClose.setSafeClickListener(VideoPlayerCallback(this, 10))
        binding.videoControlBar.playerSpeedVer.setSafeClickListener(VideoPlayerCallback(this, 11))
        binding.videoControlBar.playerSpeedLan.setSafeClickListener(VideoPlayerCallback(this, 12))

        // ── 注入引用并下发给 PlayerHelper ──
        val controlBar = binding.videoControlBar
        val btnZoom = controlBar.btnZoom
        val btnZoomOut = binding.btnZoomOut
        val btnPlayPause = binding.btnPlayPause
        val btnNextSeek = binding.btnNextSeek
        val lottieUp = binding.lottieUp
        val nextGuideForward = binding.nextGuideForward
        val nextGuideRewind = binding.nextGuideRewind
        // Gathers every view the helper drives; the trailing list holds the control-bar, back and
        // top views that are handed over as one group.
        val viewRefs = VideoPlayerBinding(
            binding.videoSurfaceFrame, binding.videoSurface, btnZoom, btnZoomOut,
            controlBar.sliderProgress, controlBar.tvCurrentTime,
            btnPlayPause, btnNextSeek, lottieUp, binding.tvSeekTip,
            nextGuideForward, nextGuideRewind, binding.layoutBrightness, binding.progressBrightness,
            binding.layoutVolume, binding.progressVolume,
            binding.layoutSeekForward, binding.lottieSeekForward, binding.layoutSeekBackward,
            binding.lottieSeekBackward, binding.tvScale,
            listOf(
                controlBar.layoutTimeline,
                controlBar.playerEditVer,
                controlBar.playerShareVer,
                controlBar.playerSpeedVer,
                controlBar.playerEditLan,
                controlBar.playerShareLan,
                controlBar.playerSpeedLan,
                binding.btnBack,
                binding.layoutTop
            )
        )

        val helper = playerHelper
        val activity = helper.activity
        // The helper needs these view references before any of its methods below run.
        helper.binding = viewRefs
        val helperCallbacks = PlayerCallbacks().apply {
            this.onLockChanged = VideoPlayerCallback(this@VideoPlayerActivity, 0)
            this.onPrimary = VideoPlayerActions(this@VideoPlayerActivity, 1)
            this.onSecondary = VideoPlayerActions(this@VideoPlayerActivity, 2)
            this.speedCallback = VideoPlayerCallback(this@VideoPlayerActivity, 1)
            this.releaseCallback = VideoPlayerActions(this@VideoPlayerActivity, 3)
            this.onError = SwitchFunction2(17, this@VideoPlayerActivity)
        }
        helper.callbacks = helperCallbacks
        helper.isReversed = activity.resources.configuration.layoutDirection == 1
        // Scales 8 dp to pixels, for example 22 px on a screen with a density of 2.75.
        helper.swipeThreshold = 8 * activity.resources.displayMetrics.density
        // The seek bar follows the user's drags from the start, up to the clip's length once known.
        helper.setupSeekBar()

        // This posts a separate PlaybackUiRunnable instance, not hideControlsTask, so
        // removeCallbacks in onPause does not cancel it.
        Handler(Looper.getMainLooper()).postDelayed(
            PlaybackUiRunnable(helper, 9), 2000
        )

        // 初始化点击交互
        btnZoom?.setThrottleClickListener(400L, ButtonClickHandler2(helper, 0))
        btnZoomOut?.setThrottleClickListener(400L, ButtonClickHandler2(helper, 1))
        btnPlayPause?.setThrottleClickListener(400L, ButtonClickHandler2(helper, 2))
        btnNextSeek?.setThrottleClickListener(400L, ButtonClickHandler2(helper, 3))

        lottieUp?.visibility = View.GONE
        nextGuideForward?.pauseAnimation()
        nextGuideRewind?.pauseAnimation()

        // ── 提取原视频并创建播放器 ──
        val sourceUri = intent.getStringExtra("file")
        // Without a source the activity closes before any player is created, although the
        // listeners above are already attached.
        if (sourceUri.isNullOrBlank()) {
            finish()
            return
        }

        val uri = Uri.parse(sourceUri)
        helper.updateVideoSize()
        // A tap on the video brings back the controls that the auto-hide locked away, or hides them.
        helper.binding.videoSurfaceFrame.setOnClickListener(ClickActionListener(18, ValueCallback3 { helper.setControlsLocked(!helper.isControlsLocked) }))
        helper.binding.videoSurfaceFrame.controller.settings.setZoomEnabled(true)
        helper.binding.videoSurfaceFrame.controller.settings.setMaxZoom(6.0f)
        if (helper.binding.tvScaleTip != null) {
            val gestureController = helper.binding.videoSurfaceFrame.controller
            gestureController.addOnStateChangeListener(ZoomStateUpdater(1, helper))
        }
        val detector = GestureDetector(activity, ViewGestureListener(8, helper))
        helper.binding.videoSurfaceFrame.setOnTouchListener(PlaybackSpeedTouchListener(helper, 0, detector))
        helper.binding.videoSurfaceFrame.setOnLongClickListener(SpeedLongPressListener(0, helper))

        // EXACT seek parameters make seeks land on the requested position rather than on the
        // nearest sync frame.
        val player = ExoPlayer.Builder(activity)
            .setMediaSourceFactory(DefaultMediaSourceFactory(activity.applicationContext))
            .setSeekParameters(SeekParameters.EXACT)
            .build()
        player.setMediaSource(helper.createMediaSource2(uri))
        // Passing false means the player does not request or handle audio focus itself.
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(2).build(), false)
        player.prepare()
        player.addListener(PlayerListener(helper))
        helper.player = player
        // Video frames are drawn into the TextureView held in the helper's binding.
        player.setVideoTextureView(helper.binding.videoSurface)

        applyWindowInsets(binding.videoControlBar.videoControlBarContent, ClickAction(8))
    }

    /**
     * Resuming shows the pause button again if the helper says playback was running, then either
     * shows the first-run guide or starts the auto-hide timer.
     */
    override fun onResume() {
        super.onResume()
        (application as App).tracker.trackScreen("视频预览")
        val helper = playerHelper
        if (helper.wasPlaying) {
            helper.showPauseButton()
        }

        // The preferences are loaded once and kept for later resumes and for scheduleAutoHide.
        if (!::spGuide.isInitialized) {
            spGuide = getSharedPreferences("video_player_guide", MODE_PRIVATE)
        }

        val hasShown = spGuide.getBoolean("has_shown_guide1", false)
        if (!hasShown) {
            // The flag is saved before the guide appears, so the guide shows at most once even if
            // it is never dismissed.
            spGuide.edit().putBoolean("has_shown_guide1", true).apply()

            // 亮度调节引导
            val guide = PlayerGuideView(this)
            (window.decorView as ViewGroup).addView(guide)
            guide.setDismissListener(VideoPlayerActions(this, 0))
            guide.guideIndex = 0
            val content = guide.guideView
            val brightnessGuide = content.findViewById<View>(R.id.layout_brightness_guide)
            brightnessGuide.alpha = 0.0f
            brightnessGuide.visibility = View.VISIBLE
            val lottie = content.findViewById<LottieAnimationView>(R.id.lottie_brightness)
            // In a right-to-left layout the animation is mirrored horizontally.
            if (guide.isRtl) {
                lottie.scaleX = -1.0f
            }
            lottie.repeatCount = 0
            lottie.playAnimation()
            guide.fadeInView(0, brightnessGuide)
        } else {
            // When the guide is shown this call is skipped, so no auto-hide is scheduled on that
            // resume.
            scheduleAutoHide()
        }

    }

    /**
     * Shows the play button and cancels a pending auto-hide, so the hide task cannot fire while
     * the activity is in the background.
     */
    override fun onPause() {
        super.onPause()
        playerHelper.showPlayButton()
        handlerLazy.value.removeCallbacks(hideControlsTask)
    }

    /**
     * The destroyed flag makes sure the helper's release runs at most once for this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (destroyed) return
        destroyed = true
        playerHelper.release() // 交给 Helper 清理
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("auto_play", autoPlay)
        outState.putLong("position", position)
    }

    override fun onStart() {
        super.onStart()
        updateOrientation()
    }

    /**
     * Parses the "timeline" extra with Moshi and treats a first video clip wider than it is tall
     * as landscape; for example, 1920×1080 gives landscape and 1080×1920 gives portrait.
     */
    fun updateOrientation() {
        var orientation: Int
        try {
            val timeline = Moshi.Builder().build().adapter(Timeline::class.java)
                .fromJson(intent.getStringExtra("timeline"))!!
            orientation =
                if (timeline.firstVideoClip.width > timeline.firstVideoClip.height)
                    Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
            orientation = Configuration.ORIENTATION_PORTRAIT
        }
        applyOrientation(orientation)
        val activity = playerHelper.activity
        // Since orientation can only be landscape or portrait at this point, the condition picks 0
        // for landscape and 1 for portrait.
        activity.requestedOrientation =
            if (orientation != Configuration.ORIENTATION_PORTRAIT &&
                (orientation == Configuration.ORIENTATION_LANDSCAPE ||
                        activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            ) 0 else 1
    }

    /**
     * Requires spGuide to be set up by onResume, or the lateinit access throws. It does nothing
     * once "has_shown_guide2" is true; otherwise each call restarts the five-second timer.
     */
    fun scheduleAutoHide() {
        if (!spGuide.getBoolean("has_shown_guide2", false)) {
            handlerLazy.value.removeCallbacks(hideControlsTask)
            lastInteractionTime = System.currentTimeMillis()
            handlerLazy.value.postDelayed(hideControlsTask, 5000)
        }
    }

    /**
     * Values other than portrait or landscape, such as undefined, leave every view unchanged.
     */
    fun applyOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.videoControlBar.playerEditVer.visibility = View.VISIBLE
                binding.videoControlBar.playerShareVer.visibility = View.VISIBLE
                binding.videoControlBar.playerSpeedVer.visibility = View.VISIBLE
                binding.videoControlBar.playerEditLan.visibility = View.GONE
                binding.videoControlBar.playerShareLan.visibility = View.GONE
                binding.videoControlBar.playerSpeedLan.visibility = View.GONE
                binding.videoControlBar.space1.visibility = View.GONE
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.videoControlBar.playerEditVer.visibility = View.GONE
                binding.videoControlBar.playerShareVer.visibility = View.GONE
                binding.videoControlBar.playerSpeedVer.visibility = View.GONE
                binding.videoControlBar.playerEditLan.visibility = View.VISIBLE
                binding.videoControlBar.playerShareLan.visibility = View.VISIBLE
                binding.videoControlBar.playerSpeedLan.visibility = View.VISIBLE
                binding.videoControlBar.space1.visibility = View.VISIBLE
                // The landscape branch also sets the window to full screen.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    /**
     * Every touch is first passed to DetectTouchUtils with the Lottie package name, and the result
     * of the normal dispatch is returned.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
