/*
 * Plays one video file full screen with ExoPlayer and gives it play, pause, quick-edit and share
 * controls. The video path, an id for the view model and a timeline JSON arrive as intent extras.
 * The timeline sets the starting orientation and is handed to the edit dialog. The player is built
 * and released around the lifecycle: resume and pause up to API 23, start and stop after that.
 * Before each release, its play-when-ready flag, window index and position are copied into three
 * fields, so initializePlayer and the saved instance state can pick up from there.
 */
package com.rallevex.recgo.ui.activity.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.rallevex.recgo.ViewModelFactories

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.util.Util
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.squareup.moshi.Moshi
import com.rallevex.player.model.Timeline
import com.rallevex.recgo.ActivityInjector
import com.rallevex.recgo.ActivityPlayerBinding
import com.rallevex.recgo.Analytics2
import com.rallevex.recgo.App
import com.rallevex.recgo.BaseActivity
import com.rallevex.recgo.CommentPrefs
import com.rallevex.recgo.ComponentHolder
import com.rallevex.recgo.ComponentManager
import com.rallevex.recgo.CompressViewModel
import com.rallevex.recgo.DispatchingFunction
import com.rallevex.recgo.ImportExportDialog
import com.rallevex.recgo.PlaybackListener
import com.rallevex.recgo.PlayerClickListener
import com.rallevex.recgo.PlayerEventListener
import com.rallevex.recgo.R
import com.rallevex.recgo.ViewUtils
import com.rallevex.recgo.setOnClick
import kotlin.math.max

/**
 * Acts as its own click listener and controller-visibility listener, and as a ComponentHolder
 * whose component comes from componentManager.
 */
class PlayerActivity : BaseActivity(), View.OnClickListener, StyledPlayerControlView.VisibilityListener,
    ComponentHolder {

    /** Set once ActivityInjector (kind 10) has injected this screen. */
    @JvmField var injected = false

    /**
     * Built lazily, so the manager is only created when generatedComponent is first called.
     */
    private val componentManager by lazy { ComponentManager(this) }

    init {
        // Registered in the constructor, so the injector runs once a context is available, before
        // onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 10))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with ViewModelFactories; viewModel below is obtained through this
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityViewModelFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivityPlayerBinding

    /**
     * Non-null only between initializePlayer and releasePlayer.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Restart state: written by savePlayerState, restored from the saved bundle, and reset to
     * autoplay from the default position on a fresh start or a new intent.
     */
    var autoPlay = false
    var windowIndex = 0
    var position: Long = 0

    val viewModel: CompressViewModel by viewModels()

    @JvmField
    var isResumed = false

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view gets each key first, so media and d-pad keys control playback; only keys
        // it does not handle reach the activity.
        return binding.playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun getLanguage(context: Context): String =
        (context.applicationContext as App).appContext.language

    override fun onBackPressed() {
        // Back is routed through the back button's click listener, so both paths behave the same.
        binding.backButton.performClick()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.exo_play) {
            Analytics2.logEventWithLocale(this, "preview_page", "播放")
            // Pressing play after the end restarts the video by seeking to 0 in the current
            // window; otherwise play resumes from the current spot.
            if (player != null && player?.playbackState == Player.STATE_ENDED) {
                player!!.seekTo(player!!.currentWindowIndex, 0L)
            }
            player?.play()

        } else if (view.id == R.id.exo_pause) {
            Analytics2.logEventWithLocale(this, "preview_page", "暂停")
            player?.pause()
        } else if (view.id == R.id.player_edit_ver || view.id == R.id.player_edit_lan) {
            Analytics2.logEventWithLocale(this, "preview_page", "快速编辑")
            ImportExportDialog().apply {
                // The dialog's dismiss callback is given the timeline JSON extra, for use when the
                // dialog closes.
                dismissCallback = DispatchingFunction(
                    this@PlayerActivity,
                    10,
                    intent.getStringExtra("timeline")
                )
                show(
                    supportFragmentManager,
                    null
                )
            }
        } else if (view.id == R.id.player_share_ver || view.id == R.id.player_share_lan) {
            Analytics2.logEventWithLocale(this, "preview_page", "分享")
            val file = intent.getStringExtra("file")
            // Sharing is skipped when the file extra is missing or empty.
            if (!file.isNullOrEmpty()) {
                CommentPrefs.shareVideo(
                    this,
                    file,
                    getString(R.string.more_share)
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the control group for the new orientation is shown, and the orientation is then
        // locked to it; any other orientation value changes nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                findViewById<View>(R.id.player_control_ver).visibility = View.VISIBLE
                findViewById<View>(R.id.player_control_lan).visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewById<View>(R.id.player_control_ver).visibility = View.GONE
                findViewById<View>(R.id.player_control_lan).visibility = View.VISIBLE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // Landscape also sets the full-screen window flag.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status, navigation and caption bars are hidden before the layout is set.
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.captionBar())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)

        intent?.let {
            // A missing id reaches the view model as -1.
            viewModel.loadById(it.getIntExtra("id", -1))
        }

        binding.playerView.setControllerVisibilityListener(this)
        binding.playerView.requestFocus()

        // After recreation the saved state is restored. On a fresh start playback autoplays, and
        // because the index is INDEX_UNSET, initializePlayer skips the seek and the item starts at
        // its default position.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            position = savedInstanceState.getLong("position")
        } else {
            autoPlay = true
            windowIndex = C.INDEX_UNSET
            position = C.TIME_UNSET
        }
        // The back button closes the player, going on to the main screen when the preview window opened it.
        ViewUtils.setClickListener(binding.backButton, PlayerClickListener(this, 0))
        // Play, pause and the vertical and landscape share and edit buttons all go to onClick.
        findViewById<View>(R.id.exo_play).setOnClick { onClick(it) }
        findViewById<View>(R.id.exo_pause).setOnClick { onClick(it) }
        findViewById<View>(R.id.player_share_ver).setOnClick { onClick(it) }
        findViewById<View>(R.id.player_share_lan).setOnClick { onClick(it) }
        findViewById<View>(R.id.player_edit_ver).setOnClick { onClick(it) }
        findViewById<View>(R.id.player_edit_lan).setOnClick { onClick(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Releasing first saves the old state, and the next three lines discard it so the new
        // video starts fresh; setIntent makes initializePlayer read the new extras.
        releasePlayer()
        autoPlay = true
        windowIndex = C.INDEX_UNSET
        position = C.TIME_UNSET
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Up to API 23 the player lives between onResume and onPause; later versions use onStart
        // and onStop instead.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            binding.playerView.onPause()
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()

        (application as App).tracker.trackScreen("视频预览")

        isResumed = true
        // Above API 23 the player normally exists already from onStart, so it is only built here
        // when it is missing.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initializePlayer()
            binding.playerView.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the live player's state into the fields first, so the bundle holds the current
        // position rather than the last saved one.
        savePlayerState()
        outState.putBoolean("auto_play", autoPlay)
        outState.putInt("window", windowIndex)
        outState.putLong("position", position)
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
            binding.playerView.onResume()
        }

        // Orientation follows the aspect of the first video clip
        try {
            val timelineAdapter = Moshi.Builder().build().adapter(Timeline::class.java)
            // A missing extra, bad JSON or a null result throws here and falls through to
            // portrait.
            val timeline = timelineAdapter.fromJson(intent.getStringExtra("timeline"))!!
            when {
                // For example, a 1920x1080 clip gives landscape, while a 1080x1920 or square clip
                // gives portrait.
                timeline.firstVideoClip.width > timeline.firstVideoClip.height -> {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                else -> {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }.let {
            when (it) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            binding.playerView.onPause()
            releasePlayer()
        }
    }

    // StyledPlayerControlView.VisibilityListener implementation

    override fun onVisibilityChange(visibility: Int) {
        // INVISIBLE rather than GONE keeps the button's layout space while the controller is
        // hidden.
        binding.backButton.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
    }

    fun initializePlayer() {
        // An existing player is reused; only the seek and prepare below run again.
        if (player == null) {
            // The file extra is required; a missing one throws NullPointerException.
            val uri = intent.getStringExtra("file")!!
            val mediaItem = MediaItem.fromUri(uri)
            player = SimpleExoPlayer.Builder(this).build().apply {
                addListener(PlayerEventListener(this@PlayerActivity))
                // Passing true lets the player handle audio focus itself.
                setAudioAttributes(AudioAttributes.DEFAULT, true)
                // playWhenReady follows autoPlay, so a video that was paused stays paused after a
                // restore.
                playWhenReady = autoPlay
                setMediaItem(mediaItem)
                addListener(PlaybackListener(this@PlayerActivity))
            }
            // The controller starts hidden before the player is attached to the view.
            binding.playerView.hideController()
            binding.playerView.player = player
        }

        // Seeks only when a window index was saved; for example, window 0 at 12000 ms resumes 12
        // seconds in.
        val haveStartPosition = windowIndex != C.INDEX_UNSET
        if (haveStartPosition) {
            player?.seekTo(windowIndex, position)
        }
        player?.prepare()
    }

    fun releasePlayer() {
        player?.let {
            // State is saved before release, since a released player can no longer be read.
            savePlayerState()
            player?.release()
            player = null
        }
    }

    fun savePlayerState() {
        player?.let {
            autoPlay = player!!.playWhenReady
            windowIndex = player!!.currentWindowIndex
            // Negative positions are clamped to 0; for example, -40 becomes 0.
            position = max(0.0, player!!.contentPosition.toDouble()).toLong()
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Each touch event is reported to DetectTouchUtils before normal dispatch.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }
}
