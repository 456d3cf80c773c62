/*
 * Routes one two-argument callback to the behaviour chosen by caseIndex, and capturedRef holds the
 * object that case works on. Kinds 1 and 3 are touch handlers for the floating icon and the
 * floating menu. A down event records the start point, and a move past the touch slop turns into a
 * drag that repositions the window. Kind 1 also saves the position and settles the icon on
 * release. Kind 6 may show an interstitial ad to a non-VIP user, and kind 7 toggles a media
 * selection. Kind 11 is one fold step that checks a coroutine context element against the
 * collector's context and returns the updated count.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.rallevex.player.model.Clip
import com.rallevex.player.model.Track
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.recgo.data.ProjectPreview
import com.rallevex.recgo.edit.ui.AudioEditActivity
import com.rallevex.recgo.edit.ui.VideoEditActivity
import com.rallevex.recgo.edit.ui.media.MediaActivity
import com.rallevex.recgo.record.service.BaseFloatMenuService
import com.rallevex.recgo.ui.activity.main.MainActivity
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity
import com.rallevex.recgo.ui.activity.splash.SplashActivity
import com.rallevex.recgo.vip.VipActivity

/*
 * Kinds 1, 3, 6, 7 and 11 of SwitchFunction2.invoke, moved here unchanged: nothing in the tree constructs a
 * SwitchFunction2 with them, and they need classes that are not in the tree (FloatIconWindow, FloatMenuWindow,
 * AdHelper, SwitchCallback, MediaModel, a copy of kotlinx's flow collector). This file is left out of the build.
 */
private class SwitchFunction2LibraryKinds(val caseIndex: Int, val capturedRef: Any?) {
    /**
     * The meaning of p1 and p2 depends on the kind. The touch kinds read the MotionEvent from p2,
     * kinds 6 and 7 read their value from p1, and kind 11 takes the running count as p1 and a
     * context element as p2. Unlisted kinds return Unit and do nothing.
     */
    fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            1 -> {
                val window = capturedRef as FloatIconWindow
                val event = p2 as MotionEvent
                // Action 0 is down, 1 is up and 2 is move. Each case returns true, so the icon
                // consumes the whole gesture.
                when (event.actionMasked) {
                    0 -> {
                        window.touching = true
                        window.downRawX = event.rawX
                        window.downRawY = event.rawY
                        // Records where both the finger and the window started, so moves are
                        // applied as deltas from the start point rather than accumulated step by
                        // step.
                        window.downParamX = window.layoutParams().x
                        window.downParamY = window.layoutParams().y
                        window.isDragging = false
                        // Cancels any pending fade or hide so the icon stays fully shown while it
                        // is being touched.
                        window.hideAnimator().cancel()
                        window.onTouchDown()
                        // Disarms removal at the start of each gesture, so only this gesture's
                        // drag can arm the remove target again.
                        window.dragListener?.removeArmed = false
                    }

                    1 -> {
                        // Opacity is restored on every release, before the code chooses between
                        // removal and snapping, so the icon is fully visible whichever path
                        // follows.
                        window.view.alpha = 1.0f
                        val listener = window.dragListener
                        // Dropping the icon on the armed remove target removes the window.
                        // Otherwise it snaps to a screen edge: slowly after a drag, or quickly and
                        // then as a click after a tap.
                        if (listener != null && listener.shouldRemove()) {
                            window.remove()
                            window.onRemoved?.invoke()
                        } else if (window.isDragging) {
                            // After a drag the snap takes 250 ms and gets a null callback, so
                            // releasing a drag never leads to a click.
                            window.snapToEdge(250L, null)
                        } else {
                            // A tap is the only path that hands window::click to snapToEdge,
                            // paired with the short 20 ms snap.
                            window.snapToEdge(20L, window::click)
                        }
                    }
                    2 -> {
                        if (window.isDragging) {
                            // The new position is the start position plus the total finger
                            // movement. For example, downParamX 100, downRawX 500 and rawX 560
                            // give x = 160. toInt truncates the float delta toward zero.
                            window.layoutParams().x =
                                window.downParamX + (event.rawX - window.downRawX).toInt()
                            window.layoutParams().y =
                                window.downParamY + (event.rawY - window.downRawY).toInt()
                            val x: Int = window.layoutParams().x
                            val y: Int = window.layoutParams().y
                            // The dragged position is saved to the store that matches the window
                            // type, so the icon reappears where it was left.
                            when (window.windowType) {
                                0 -> {
                                    val point = FloatMenuWindow.savedPosition
                                    point.x = x
                                    point.y = y
                                }
                                else -> {
                                    val point = FloatPositionStore.point
                                    point.x = x
                                    point.y = y
                                }
                            }

                            // updateViewLayout is only called while the view is attached to the
                            // window.
                            if (window.view.parent != null) {
                                window.windowManager.updateViewLayout(window.view, window.layoutParams())
                            }
                            // The listener hears about every move, with the view, its params and
                            // the icon, after the new position has been saved and applied.
                            window.dragListener?.onDrag(window.view, window.layoutParams(), window.iconRes())
                        } else {
                            // For example, a move of 3 px across and 4 px down is 5 px from the
                            // down point, so with a touch slop of 8 it is still a tap. A move of 6
                            // and 8 px is 10 px away, so it becomes a drag.
                            val pow = Math.pow((event.rawX - window.downRawX).toDouble(), 2.0)
                            if (Math.sqrt(Math.pow((event.rawY - window.downRawY).toDouble(), 2.0) + pow)
                                >= (window.touchSlop.value as Number).toInt()
                            ) {
                                window.isDragging = true
                                // onDragStart fires only once per gesture, because isDragging
                                // stays true until the next down resets it.
                                window.dragListener?.onDragStart()
                            }
                        }
                    }
                }
                return java.lang.Boolean.TRUE
            }
            3 -> {
                val window = capturedRef as FloatMenuWindow
                val event = p2 as MotionEvent
                // Up and cancel match no branch here, and isDragging keeps its value until the
                // next down.
                when (event.actionMasked) {
                    // Unlike the icon handler, the menu only records the start point on down:
                    // nothing is faded, notified or disarmed.
                    0 -> {
                        window.downRawX = event.rawX
                        window.downRawY = event.rawY
                        window.downParamX = window.layoutParams().x
                        window.downParamY = window.layoutParams().y
                        window.isDragging = false
                    }

                    2 -> {
                        val context = window.context
                        // The margins keep the menu's centre inside the screen. Layout params are
                        // offsets from the centre, so the limits are plus or minus half the screen
                        // size minus the margin.
                        if (window.isDragging) {
                            // Keep the menu inside the screen, minus a 135dp / 25dp margin.
                            var x: Int = window.screenWidth() / 2 -
                                (context.resources.displayMetrics.density * 135 + 0.5f).toInt()
                            // The vertical limit works the same way with 25 dp: a screen 1920 px
                            // tall at density 3 gives 960 - 75 = 885.
                            var y: Int = window.screenHeight() / 2 -
                                (context.resources.displayMetrics.density * 25 + 0.5f).toInt()
                            val params = window.layoutParams()
                            val newX = window.downParamX + (event.rawX - window.downRawX).toInt()
                            // Clamps newX into [-x, x]: values above x stay at x, values below -x
                            // become -x, and anything else is used as is.
                            if (newX <= x) {
                                x = -x
                                if (newX >= x) {
                                    x = newX
                                }
                            }
                            params.x = x
                            val params1 = window.layoutParams()
                            val newY = window.downParamY + (event.rawY - window.downRawY).toInt()
                            if (newY <= y) {
                                y = -y
                                if (newY >= y) {
                                    y = newY
                                }
                            }
                            params1.y = y
                            // As in the icon handler, the layout is only updated while the menu
                            // view is attached.
                            if (window.menuWindow.parent != null) {
                                window.windowManager.updateViewLayout(window.menuWindow, window.layoutParams())
                            }
                        } else {
                            // The move only becomes a drag once the finger has travelled the touch
                            // slop, measured as the straight-line distance from the down point.
                            // Smaller jitters are treated as part of a tap.
                            val pow = Math.pow((event.rawX - window.downRawX).toDouble(), 2.0)
                            if (Math.sqrt(Math.pow((event.rawY - window.downRawY).toDouble(), 2.0) + pow)
                                >= (window.touchSlop.value as Number).toInt()
                            ) {
                                window.isDragging = true
                            }
                        }
                    }
                }
                // Returns false, so the touch is not consumed and the menu's own child views still
                // receive clicks.
                return java.lang.Boolean.FALSE
            }
            6 -> {
                val activity = capturedRef as MainActivity
                val isVip = p1 as Boolean
                // Only non-VIP users see the interstitial, and only when that ad type is not
                // disabled in the ad settings.
                if (!isVip) {
                    if (!AppProvider.of(activity).adSettings().isDisabled("InterstitialAd")) {
                        // The label, the event key and the interval from remote config go to
                        // showInterstitial, together with the app's ad-result callback and a
                        // follow-up callback that captures the activity.
                        AdHelper.showInterstitial(
                            activity,
                            "预览",
                            "previewVideoReturned",
                            AppProvider.of(activity).remoteConfig.getPreviewVideoInterstitialInterval(),
                            AppProvider.of(activity)::loadAdResult,
                            SwitchCallback(
                                activity,
                                4
                            )
                        )
                    }
                }
                return Unit
            }
            7 -> {
                val activity = capturedRef as MediaActivity
                val it = p1 as MediaModel
                // The tapped item from p1 is handed to the view model's toggleSelect. The result
                // is always Unit.
                activity.viewModel().toggleSelect(it)
                return Unit
            }
            11 -> {
                // The count so far arrives as p1, and the returned count is fed into the step for
                // the next element.
                val collector = capturedRef as CheckedCollector
                var count = p1 as Int
                val element = p2 as ContextElement
                val key = element.key
                val collectElement = collector.collectContext.get(key)
                // The job element gets its own check: the emitting job only has to descend from
                // the collecting job through scoped tasks. Every other element must be the very
                // same instance as the one in the collector's context.
                if (key === Globals.jobKey) {
                    val collectJob = collectElement as Task?
                    var job = element as Task?
                    var emissionParent: Any? = null
                    // Walk up scoped parents until the collecting job or a non-scoped job is reached.
                    while (job != null) {
                        // Stops at the collecting job itself or at the first job that is not a
                        // ScopedTask. Scoped wrappers are seen through, so a nested scoped job
                        // still counts as the collector's own coroutine.
                        if (job === collectJob || job !is ScopedTask) {
                            emissionParent = job
                            break
                        }
                        // A null parent link ends the walk with job set to null, so emissionParent
                        // stays null.
                        val link = TaskFields.parentLink.get(job) as ParentLink?
                        job = if (link != null) link.parent else null
                    }
                    // Reaching a different non-scoped ancestor, or running out of parents (null),
                    // means the emission came from another coroutine. That is rejected before any
                    // value is collected.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the collector has no job, only a chain made wholly of scoped jobs gets
                    // past the check, and such a job adds nothing to the count.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE is a sentinel for a mismatched element. Any later increments
                    // keep the total far below any real element count, so a comparison of counts
                    // fails.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            else -> return Unit
        }
    }
}
