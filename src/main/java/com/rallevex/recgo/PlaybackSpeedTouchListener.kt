/*
 * Turns raw touch events on the player surface into gestures, keeping all progress in a shared
 * GestureState that persists between calls. ACTION_DOWN records the start point and playback
 * position and, near the side edges, starts a brightness/volume gesture. ACTION_MOVE then follows
 * one of three paths: an up/down lock swipe, a horizontal seek, or a vertical edge drag that
 * changes window brightness or music volume. ACTION_UP and ACTION_CANCEL settle the playback
 * speed, post a delayed UI runnable and clear the per-gesture flags. The listener never consumes
 * an event.
 */
package com.rallevex.recgo

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Touch handler whose behaviour is picked by mode: 0 runs the player gesture logic with a
 * GestureState and a GestureDetector; nothing builds another mode.
 */
class PlaybackSpeedTouchListener(
    private val state: Any,
    private val mode: Int,
    private val target: Any
) : View.OnTouchListener {

    /**
     * Mode 0 needs a GestureState as state and a GestureDetector as target; with any other pairing
     * the casts below throw ClassCastException on the first event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // Case 0: Playback Speed Swipe Logic
                val gs = state as GestureState
                val gd = target as android.view.GestureDetector
                val swipeThreshold = gs.swipeThreshold
                val brightnessVolumeController = gs.brightnessVolumeController
                val handler = gs.handler
                val context = gs.context
                val callbacks = gs.callbacks

                 // Runs for every event type, before the action is examined, whenever callbacks
                 // and its releaseCallback are set.
                 callbacks?.releaseCallback?.invoke()

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Multi-touch is latched during moves and cleared only here, so one extra
                        // finger disables seeking until the next gesture begins.
                        gs.isMultiTouch = false

                        debugFlag == true

                        // Initialize Gesture State
                        gs.downRawX = event.rawX
                        gs.downRawY = event.rawY
                        gs.lastRawY = event.rawY
                        System.currentTimeMillis()

                        val player = gs.player
                        if (player != null) {
                            // The seek offset during moves is added to this position, so a drag
                            // always measures from where playback was at touch-down.
                            gs.startPosition = player.currentPosition

                            // Touching the left or right part starts a brightness/volume gesture
                            val isLeft = gs.downRawX < (gs.screenWidth * 2 / 5)
                            // The edge zone is 2/5 of the width in integer math: for a width of
                            // 1080 it is 432. An x below 432 is left, an x above 648 is right, and
                            // the middle band starts no gesture.
                            val isRight = gs.downRawX > (gs.screenWidth - (gs.screenWidth * 2 / 5))

                            if (isLeft) {
                                // The flag passed for the left side is the negation of the right
                                // side's, and isReversed swaps which side gets true.
                                brightnessVolumeController.beginGesture(
                                    min(gs.screenWidth, gs.screenHeight),
                                    !gs.isReversed
                                )
                            } else if (isRight) {
                                brightnessVolumeController.beginGesture(
                                    min(gs.screenWidth, gs.screenHeight),
                                    gs.isReversed
                                )
                            }
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (gs.isVerticalSwipe) {
                            val dY = event.rawY - gs.lastRawY

                            if (gs.isSwipeLocked) {
                                // Locked State: We are trying to RELEASE the lock
                                // We look for a strong swipe DOWN to unlock
                                if (dY < 0) {
                                    // The baseline follows upward movement, so only a downward
                                    // move larger than swipeThreshold from the highest point
                                    // unlocks. With a threshold of 100, a finger that rises to 450
                                    // and then falls to 560 gives a dY of 110 and releases the
                                    // lock.
                                    gs.lastRawY = event.rawY
                                }
                                if (dY > swipeThreshold) {
                                    // Clears pending posts on this handler, including the delayed
                                    // runnable from an earlier release, so that runnable cannot
                                    // overwrite the label set below.
                                    handler.removeCallbacksAndMessages(null)
                                    gs.isSwipeLocked = false

                                    // Reset UI to "Swipe to Lock"
                                    if (!gs.isSpeedLocked) {
                                        // The swipe animation plays only when isSpeedLocked is
                                        // false; in both branches the speed animation is hidden.
                                        gs.binding.tvPlaybackspeed?.text =
                                            context.getString(R.string.play_speed_swipe_lock)
                                        gs.playSwipeAnimation(true)
                                        gs.binding.lottieSwipe?.visibility = View.VISIBLE
                                        gs.binding.lottiePlaybackspeed?.visibility = View.GONE
                                    } else {
                                        gs.binding.tvPlaybackspeed?.text =
                                            context.getString(R.string.play_speed_release_unlock)
                                        gs.binding.lottieSwipe?.visibility = View.GONE
                                        gs.binding.lottiePlaybackspeed?.visibility = View.GONE
                                    }
                                }
                            } else {
                                // Unlocked State: We are trying to LOCK
                                // We look for a strong swipe UP to lock
                                if (dY > 0) {
                                    // This mirrors the locked case. The baseline follows downward
                                    // movement, and an upward move larger than swipeThreshold from
                                    // the lowest point sets isSwipeLocked, which ACTION_UP turns
                                    // into 2.0x.
                                    gs.lastRawY = event.rawY
                                }
                                if (dY < -swipeThreshold) {
                                    handler.removeCallbacksAndMessages(null)
                                    gs.isSwipeLocked = true

                                    gs.binding.tvPlaybackspeed?.text =
                                        context.getString(R.string.play_speed_release_lock)
                                    gs.binding.lottieSwipe?.visibility = View.GONE
                                    gs.binding.lottiePlaybackspeed?.visibility = View.GONE
                                }
                            }
                        } else {
                            // Seek/Volume Swipe Logic
                            val dX = if (gs.isReversed) (gs.downRawX - event.rawX) else (event.rawX - gs.downRawX)
                            val dY = event.rawY - gs.downRawY

                            if (event.pointerCount > 1) gs.isMultiTouch = true

                            // Seeking and edge handling are skipped with several fingers down or
                            // while the speed is at or above 1.05.
                            if (!gs.isMultiTouch && (gs.player?.playbackParameters?.speed ?: 1.0f) < 1.05f) {
                                // Once tracking has begun it continues on every move, whatever the
                                // direction. Before that it starts only when horizontal travel
                                // exceeds touchSlop and is larger than vertical travel, and never
                                // after an edge drag was marked.
                                if (!gs.isLeftEdge && !gs.isRightEdge && (gs.isTracking || (abs(dX) > gs.touchSlop && abs(dX) > abs(dY)))) {
                                    if (!gs.isTracking) {
                                        listOf(
                                            gs.binding.videoCurrTime,
                                            gs.binding.videoSeekbar,
                                            null
                                        ).forEach { it?.animate()?.alpha(1f)?.start() }
                                    }
                                    gs.isTracking = true

                                    // Drag distance becomes a fraction of maxProgress, clamped to
                                    // -1..1. With dX 200 and seekSensitivity 1000 the fraction is
                                    // 0.2; with maxProgress 300 and startPosition 30000 the target
                                    // is 60000 + 30000 = 90000.
                                    val percentOfDuration = min(100f, max(-100f, dX / gs.seekSensitivity * 100)) / 100f
                                    val offsetMs = (percentOfDuration * (gs.maxProgress * 1000f)) + gs.startPosition
                                    val player = gs.player
                                    if (player != null) {
                                        // The target is clamped to 0..duration, divided by 1000
                                        // and truncated, so the example passes 90 to seekTo.
                                        gs.seekTo((max(min(player.duration.toFloat(), offsetMs), 0f) / 1000).toInt())

                                        //show progress
                                        val mHandler = gs.progressHandler
                                        // Playback is held for the whole drag; ACTION_UP decides
                                        // whether to toggle it back.
                                        gs.player?.playWhenReady = false

                                        // Earlier posts are removed first, so the progress update
                                        // runs 100 ms after the latest move rather than once per
                                        // move.
                                        mHandler.removeCallbacksAndMessages(null)
                                        mHandler.postDelayed(PlaybackUiRunnable(gs, 0), 100)
                                    }

                                } else if (!gs.isLeftEdge && !gs.isRightEdge && abs(dY) > gs.touchSlop && abs(dX) < abs(dY)) {
                                    // Mark as edge if vertical swipe starts in edge regions
                                    val edgeWidth = gs.screenWidth * 2 / 5
                                    // Uses the same 2/5 zones as ACTION_DOWN; a vertical drag in
                                    // the middle band marks neither edge and leaves nothing to
                                    // handle.
                                    if (gs.downRawX < edgeWidth) {
                                        gs.isLeftEdge = true
                                    } else if (gs.downRawX > (gs.screenWidth - edgeWidth)) {
                                        gs.isRightEdge = true
                                    }
                                }

                                if (gs.isLeftEdge || gs.isRightEdge) { // Handle volume/brightness swipe
                                    val act = brightnessVolumeController.activity
                                    val callback = brightnessVolumeController.callback

                                    // dragDelta holds the dY at which the last step was applied. A
                                    // new step happens only after the finger has moved more than
                                    // the Float in gestureDetector.value since then.
                                    if (abs(dY - brightnessVolumeController.dragDelta) > (brightnessVolumeController.gestureDetector.value as Float)) {
                                        // Movement is divided by 3/5 of the controller's mode
                                        // value and then negated, so upward drags raise the level.
                                        // With mode 1000, a 60 px upward move gives a proportion
                                        // of -0.1 and a delta of +10.
                                        val proportion = (dY - brightnessVolumeController.dragDelta) / (brightnessVolumeController.mode.toFloat() * 3 / 5)
                                        val delta = -proportion * 100
                                        // Storing dY makes the next step relative to this point,
                                        // so changes accumulate instead of being reapplied from
                                        // the touch-down point.
                                        brightnessVolumeController.dragDelta = dY

                                        if (brightnessVolumeController.fromUser) {
                                            // delta is a percentage, and 2.55 maps it onto 0..255
                                            // before clamping: an originalBrightness of 128 plus a
                                            // delta of 10 gives 153.5.
                                            val bri: Float = min(255f, max(0f, (delta * 2.55 + brightnessVolumeController.originalBrightness).toFloat()))

                                            // The stored value is truncated to 153, which becomes
                                            // the base for the next step.
                                            brightnessVolumeController.originalBrightness = bri.toInt()

                                            // 153 / 255 * 100 gives 60. That value is reported
                                            // through the callback and applied as screenBrightness
                                            // 0.6, since window brightness takes 0..1.
                                            val percentage: Int = (bri / 255 * 100).toInt()
                                            callback(percentage, "brightness")

                                            val lp = act.window.attributes
                                            lp.screenBrightness = percentage.toFloat() / 100
                                            act.window.attributes = lp
                                        } else {
                                            val mAudioManager = act.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                            val mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

                                            // only change the volume if the max volume is between 1 and 1000
                                            if (mMaxVolume > 0 && mMaxVolume <= 1000) {
                                                // Here the brightness field holds the volume
                                                // percentage, and -100 marks it as unset. The first
                                                // step seeds it from savedLevel: for example, 5 of
                                                // 15 gives 33.3.
                                                if (brightnessVolumeController.brightness == -100f) {
                                                    brightnessVolumeController.brightness = brightnessVolumeController.savedLevel.toFloat() / mMaxVolume * 100
                                                }

                                                // Adding a delta of 10 and clamping to 0..100 gives
                                                // 43.3 in the example.
                                                brightnessVolumeController.brightness += delta

                                                brightnessVolumeController.brightness = min(100f, max(0f, brightnessVolumeController.brightness))

                                                // 43.3 * 15 / 100 is 6.5, truncated to level 6. The
                                                // reported percentage is then 6 / 15 * 100, which is
                                                // 40.
                                                val volumeLevel = min(mMaxVolume, max(0, ((brightnessVolumeController.brightness * mMaxVolume) / 100).toInt()))
                                                val mAudioManager2 = act.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                                // Flags 0 sets the music stream level without
                                                // requesting the system volume UI.
                                                mAudioManager2.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0)

                                                val percentage = (volumeLevel.toFloat() / mMaxVolume * 100).toInt()
                                                callback(percentage, "volume")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        debugFlag == true

                        // --- Speed Reset Logic ---
                        // If speed is within the bounce range (1.0 < s < 1.1), snap back to 1.0x
                        val speed = gs.player?.playbackParameters?.speed ?: 1.0f
                        // Only speeds strictly between 1.0 and 1.1 are snapped; 1.0 itself and the
                        // 2.0 lock speed are left alone.
                        if (speed > 1.0f && speed < 1.1f) {
                            gs.player?.setPlaybackSpeed(1.0f)
                        }

                        if (gs.isVerticalSwipe) {
                            handler.removeCallbacksAndMessages(null)

                            if (gs.isSwipeLocked) {
                                // Apply Speed Lock
                                gs.isSpeedLocked = true
                                // A lock still held at release sets isSpeedLocked and a 2.0x
                                // speed, which is reported through speedCallback.
                                gs.player?.setPlaybackSpeed(2.0f)
                                gs.callbacks?.speedCallback?.invoke(2.0f
                                )

                                // Show "Speed Locked"
                                gs.binding.tvPlaybackspeed?.text = context.getString(R.string.play_speed_locked)
                                gs.binding.lottieSwipe?.visibility = View.GONE
                                gs.binding.lottiePlaybackspeed?.visibility = View.GONE
                            } else {
                                // Release Speed Lock
                                gs.isSpeedLocked = false
                                // Releasing without the lock always returns to 1.0x, even if the
                                // speed was locked before.
                                gs.player?.setPlaybackSpeed(1.0f)
                                gs.callbacks?.speedCallback?.invoke(1.0f
                                )

                                // Show the unlocked message
                                gs.binding.tvPlaybackspeed?.text = context.getString(R.string.play_speed_unlocked)
                                gs.binding.lottieSwipe?.visibility = View.GONE
                                gs.binding.lottiePlaybackspeed?.visibility = View.GONE
                            }
                            // Posted 1.5 s later on the same handler, so a new lock swipe's
                            // removeCallbacksAndMessages can cancel it.
                            handler.postDelayed(PlaybackUiRunnable(gs, 4), 1500)
                            // Clearing the flag sends later moves to seek/edge handling and lets
                            // the gesture detector see events again.
                            gs.isVerticalSwipe = false
                        }
                        // Edge flags last for one gesture only; without this reset, the next touch
                        // in the middle band could still change brightness or volume.
                        gs.isLeftEdge = false
                        gs.isRightEdge = false

                        event.rawX
                        event.rawY
                        System.currentTimeMillis()

                        if (gs.isTracking) {
                            //hide buttons
                            if (gs.isControlsLocked) {
                                // The time and seekbar faded in when the drag started are faded
                                // out again only when isControlsLocked is set.
                                listOf(
                                    gs.binding.videoCurrTime,
                                    gs.binding.videoSeekbar,
                                    null
                                ).forEach { it?.animate()?.alpha(0f)?.start() }
                            }
                            // togglePlayPause runs only when isPlaying is false; the drag itself
                            // cleared playWhenReady.
                            if (!gs.isPlaying) {
                                gs.togglePlayPause()
                            }
                        }
                        gs.isTracking = false
                    }
                }

                // The gesture detector only sees events outside a vertical speed swipe; the event is never consumed
                if (!gs.isVerticalSwipe) {
                    gd.onTouchEvent(event)
                }

                return false
            }
            else -> {
                // Nothing builds another mode: AppLovin's ad views handle their touches inside the
                // SDK.
                return false
            }
        }
    }
}
