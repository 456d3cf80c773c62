/*
 * Packs many unrelated two-argument callbacks into one function object, and invoke picks the body
 * by caseIndex. Each branch casts capturedRef and both arguments to the types it expects, so a
 * caller that pairs a case with the wrong objects gets a ClassCastException. The branches launch
 * player and VIP screens, expand a floating menu, drag a floating window, save rating flags,
 * forward errors, update editor and gesture panels, and find delimiters in text. Branch 4 returns
 * Boolean.TRUE, branches 14 and 15 return an (index, length) Pair or null, and the rest return
 * Unit. Any caseIndex without its own branch, such as 1, 3 or 19, falls to the VipActivity
 * purchase body.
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

// Shared two-argument callback; caseIndex selects which body runs on capturedRef.
class SwitchFunction2(@JvmField val caseIndex: Int, @JvmField val capturedRef: Any?) :
    (Any?, Any?) -> Any? {
    /**
     * The meaning of p1 and p2 changes with caseIndex. Some branches ignore p1 (13), p2 (12, 17
     * and the default) or both (4 reads only p2 as the event).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // Opens AudioPlayerActivity through the activity's result launcher. The result
            // therefore goes to whatever callback that launcher was registered with, not to a
            // plain startActivity.
            0 -> {
                val activity = capturedRef as AudioEditActivity
                val path = p1 as String
                val name = p2 as String
                val launcher = activity.resultLauncher
                val intent = Intent(activity, AudioPlayerActivity::class.java)
                intent.putExtra("path", path)
                intent.putExtra("name", name)
                intent.putExtra("fromPage", "EditShare")
                launcher.launch(intent)
                return Unit
            }
            // p1 and p2 are the x and y the menu should expand at. The branch opens the collapsed
            // menu to its expanded height and picks the direction from where y falls on screen.
            2 -> {
                val service = capturedRef as BaseFloatMenuService
                val x = p1 as Int
                val y = p2 as Int
                val binding = service.operationMenu
                val timer = binding.autoHideTimer
                val primaryButton = binding.exitButton
                val secondaryButton = binding.screenshotButton
                // Unpauses the timer here; it is rescheduled at 6000 ms once layout and animation
                // are set up.
                timer.paused = false
                binding.getLayoutParams().x = x
                // Example: collapsedHeight 100, y 200 and params height 600 give 50 + 200 - 600 =
                // -350.
                val top = binding.collapsedHeight / 2 + y - binding.getLayoutParams().height
                val point = Point()
                val manager = binding.windowManager
                // Reads the display size so the test below can compare against half the screen
                // height.
                manager.defaultDisplay.getSize(point)
                // With a 2000 px screen the limit is -1000, so a top of -350 takes the else
                // branch. Only a top below -1000 takes this branch with top gravity (48) and
                // everything rotated 180 degrees.
                if (top < -point.y / 2) {
                    // Example: height 600, y 200 and collapsedHeight 100 give 300 + 200 - 50 =
                    // 450. The else branch instead computes 50 + (200 - 300) = -50.
                    binding.getLayoutParams().y =
                        binding.getLayoutParams().height / 2 + y - binding.collapsedHeight / 2
                    (binding.menuView.layoutParams as FrameLayout.LayoutParams).gravity = 48
                    binding.rootView.visibility = 0
                    // WindowManager.updateViewLayout throws for a view that is not attached, so
                    // the update is skipped until rootView has a parent.
                    if (binding.rootView.parent != null) {
                        manager.updateViewLayout(binding.rootView, binding.getLayoutParams())
                    }
                    // Animates from collapsed to expanded height over 300 ms. The listener's
                    // second argument is 0 here and 1 in the bottom-gravity branch, so the two
                    // directions get different height updates.
                    val animator: ValueAnimator =
                        ValueAnimator.ofInt(binding.collapsedHeight, binding.expandedHeight)
                    animator.duration = 300L
                    binding.menuView.rotation = 180.0f
                    // Resets scroll so the expanded menu starts at its first item whichever way it
                    // opens.
                    binding.menuView.scrollY = 0
                    (secondaryButton.value as MaterialButton).rotation = 180.0f
                    (primaryButton.value as MaterialButton).rotation = 180.0f
                    binding.arrowView().rotation = 180.0f
                    animator.addUpdateListener(
                        HeightUpdateListener(
                            binding,
                            0
                        )
                    )
                    animator.start()
                } else {
                    val params = binding.getLayoutParams()
                    val offset = y - binding.getLayoutParams().height / 2
                    params.y = binding.collapsedHeight / 2 + offset
                    (binding.menuView.layoutParams as FrameLayout.LayoutParams).gravity = 80
                    binding.rootView.visibility = 0
                    if (binding.rootView.parent != null) {
                        manager.updateViewLayout(binding.rootView, binding.getLayoutParams())
                    }
                    val animator: ValueAnimator =
                        ValueAnimator.ofInt(binding.collapsedHeight, binding.expandedHeight)
                    animator.duration = 300L
                    // Mirror of the top branch: bottom gravity (80) and zero rotation on the menu,
                    // both buttons and the arrow.
                    binding.menuView.rotation = 0.0f
                    binding.menuView.scrollY = 0
                    (secondaryButton.value as MaterialButton).rotation = 0.0f
                    binding.arrowView().rotation = 0.0f
                    (primaryButton.value as MaterialButton).rotation = 0.0f
                    animator.addUpdateListener(
                        HeightUpdateListener(
                            binding,
                            1
                        )
                    )
                    animator.start()
                }
                // Set after both branches so the flag is true whichever direction was chosen.
                binding.expanded = true
                timer.schedule(6000)
                return Unit
            }
            // Touch listener for the floating window. It returns TRUE for every event, so the
            // window consumes all touches, including ones it does not act on.
            4 -> {
                val window = capturedRef as FloatMenuController2
                val event = p2 as MotionEvent
                // actionMasked 0, 1 and 2 are MotionEvent DOWN, UP and MOVE. Other actions such as
                // CANCEL change no state here.
                when (event.actionMasked) {
                    // Saves the raw screen coordinates for the move math below. It clears dragging
                    // so a new gesture starts as a tap until it passes the slop.
                    0 -> {
                        window.touching = true
                        window.touchX = event.rawX
                        window.touchY = event.rawY
                        window.dragging = false
                        // Cancels any edge animation still running so it does not fight the
                        // finger's position.
                        window.getAnimator().cancel()
                        window.onTouchDown()
                        window.moveListener?.inDeleteZone = false
                    }

                    1 -> {
                        window.view.alpha = 1.0f
                        val listener = window.moveListener
                        // When the move listener says to hide, the window becomes GONE (8) and
                        // showAnimator, if set, is invoked.
                        if (listener != null && listener.hideOverlay()) {
                            window.view.visibility = 8
                            window.showAnimator?.invoke()
                        }
                        // A finished drag snaps to the edge in 250 ms with no callback. A tap
                        // snaps in 20 ms and then runs OverlayCallable case 3.
                        if (window.dragging) {
                            window.animateToEdge(null, 250L)
                        } else {
                            window.animateToEdge(
                                OverlayCallable(
                                    window,
                                    3
                                ), 20L
                            )
                        }
                    }
                    2 -> {
                        if (window.dragging) {
                            // New position is start plus finger delta. Example: startX 100, touchX
                            // 500 and rawX 530 give x = 130.
                            window.getLayoutParams().x = (event.rawX - window.touchX).toInt() + window.startX
                            window.getLayoutParams().y = (event.rawY - window.touchY).toInt() + window.startY
                            if (window.view.parent != null) {
                                window.windowManager.updateViewLayout(window.view, window.getLayoutParams())
                            }
                            // Passes the new params so the move listener can check the window
                            // against its delete zone.
                            window.moveListener?.updateDeleteZone(window.view, window.getLayoutParams(), R.mipmap.ic_logo_circle)
                        } else {
                            // Dragging starts only when the straight-line distance from the down
                            // point reaches touchSlop. Example: dx 3 and dy 4 give 5, which is
                            // below a slop of 8, so the window stays still.
                            val pow = Math.pow((event.rawX - window.touchX).toDouble(), 2.0)
                            if (Math.sqrt(Math.pow((event.rawY - window.touchY).toDouble(), 2.0) + pow)
                                >= (window.touchSlop.value as Number).toInt()
                            ) {
                                window.dragging = true
                                window.moveListener?.showOverlay()
                            }
                        }
                    }
                }
                return java.lang.Boolean.TRUE
            }
            // p1 and p2 are the purchase and subscribe flags. Either one marks the comment prompt
            // as done in the private "appComment" prefs (mode 0).
            5 -> {
                val activity = capturedRef as FragmentActivity
                val purchased = p1 as Boolean
                val subscribed = p2 as Boolean
                // If both flags are true, the same key is written twice; apply() saves
                // asynchronously each time.
                if (purchased) {
                    CommentPrefs.appHashCode = activity.application.hashCode()
                    val sharedPreferences = activity.application
                        .getSharedPreferences("appComment", 0)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("alreadyCommentForCustom2", true)
                    editor.apply()
                }
                if (subscribed) {
                    CommentPrefs.appHashCode = activity.application.hashCode()
                    val sharedPreferences = activity.application
                        .getSharedPreferences("appComment", 0)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("alreadyCommentForCustom2", true)
                    editor.apply()
                    // Only the subscribed path opens the store listing, after the flag has been
                    // queued.
                    RecgoStore.openStoreListing(activity, "xiaomi", false, 0)
                }
                return Unit
            }
            // Forwards an audio capture error with the encoder's pending counts added. With no
            // callback set, the error is dropped.
            8 -> {
                val session = capturedRef as AudioCapture
                val error = p1 as Throwable
                val tip = p2 as String
                val onError = session.callback
                if (onError != null) {
                    // The two values are joined with no separator, so a count of 3 next to the
                    // history prints as 3 followed directly by it.
                    val counts = "${MediaEncoder.pendingInputCount}${MediaEncoder.pendingCountHistory}"
                    onError.invoke(error, "$tip, PendingCounts: ($counts)")
                }
                return Unit
            }
            // Only fills the captured intent; starting it is left to whoever holds the intent.
            9 -> {
                val intent = capturedRef as Intent
                val timeline = p1 as String
                val project = p2 as ProjectPreview
                intent.putExtra("timeline", timeline)
                intent.putExtra("project", project)
                return Unit
            }
            10 -> {
                val activity = capturedRef as PreviewActivity
                val it = p1 as Track
                val clip = p2 as Clip
                // The track type is set before selecting the clip, so the timeline shows that
                // track's type when the clip is highlighted.
                activity.binding.timeLineView.showTrackType = it.type
                activity.binding.timeLineView.selectClip(clip)
                activity.refreshEditor()
                return Unit
            }
            12 -> {
                val activity = capturedRef as SplashActivity
                val isFromInit = p1 as Boolean
                // Whether the comment dialog showed: loadAndShowAd reads it as commentPrompted.
                activity.getAppContext().commentPrompted = isFromInit
                return Unit
            }
            // p1 is ignored. The page changes at once with no smooth scroll.
            13 -> {
                val pager = capturedRef as ViewPager2
                val it = p2 as Int
                pager.setCurrentItem(it, false)
                return Unit
            }
            // Finds the first character from the captured array at or after startIndex, with case
            // counted. Every delimiter is one char, so the length is always 1. Example: "a,b;c"
            // with ',' and ';' from index 2 gives (3, 1).
            14 -> {
                val delimiters = capturedRef as CharArray
                val it = p1 as CharSequence
                val startIndex = p2 as Int
                val index: Int =
                    it.indexOfAny(delimiters, startIndex, false)
                return if (index >= 0) Pair(
                    index,
                    1
                ) else null
            }
            // Multi-string delimiter search that returns the first match position and the matched
            // delimiter's length, or null when none occurs.
            15 -> {
                val delimitersList = capturedRef as List<*>
                val it = p1 as CharSequence
                val startIndex = p2 as Int
                val collection: Collection<*> = delimitersList
                var found: Pair<Int, String>? = null
                // With exactly one delimiter, a plain indexOf is enough. The size checks below
                // cannot fail, since the size is already 1.
                if (collection.size == 1) {
                    val single: Any?
                    if (collection is List<*>) {
                        val size = collection.size
                        if (size == 0) {
                            throw NoSuchElementException("List is empty.")
                        }
                        if (size != 1) {
                            throw IllegalArgumentException("List has more than one element.")
                        }
                        single = collection[0]
                    } else {
                        val iterator = collection.iterator()
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException("Collection is empty.")
                        }
                        single = iterator.next()
                        if (iterator.hasNext()) {
                            throw IllegalArgumentException("Collection has more than one element.")
                        }
                    }

                    val delimiter = single as String
                    val index: Int = it.indexOf(delimiter, startIndex, false)
                    if (index >= 0) {
                        found = Pair(index, delimiter)
                    }
                } else {
                    // A negative start is clamped to 0.
                    var index = if (startIndex >= 0) startIndex else 0
                    // The range runs through it.length inclusive, so a match at the very end is
                    // still tested.
                    val progression: IntProgression = IntProgression.fromClosedRange(index, it.length, 1)
                    val step = progression.step
                    val last = progression.last
                    // The String and generic CharSequence paths run the same loop: for each
                    // position, candidates are tried in list order.
                    if (it is String) {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                var match: String? = null
                                // The earliest position wins. At a tie, the first listed delimiter
                                // wins, so "ab" before "a" in "xab" gives (1, "ab").
                                for (candidate in collection) {
                                    val delimiter = candidate as String
                                    if (delimiter.regionMatches(
                                            0,
                                            it,
                                            index,
                                            delimiter.length,
                                            false
                                        )
                                    ) {
                                        match = delimiter
                                        break
                                    }
                                }
                                if (match != null) {
                                    found = Pair(index, match)
                                    break
                                }
                                // Ends the scan after the last position has been checked.
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            var match: String? = null
                            for (candidate in collection) {
                                val delimiter = candidate as String
                                if (delimiter.regionMatches(
                                        0,
                                        it,
                                        index,
                                        delimiter.length,
                                        false
                                    )
                                ) {
                                    match = delimiter
                                    break
                                }
                            }
                            if (match != null) {
                                found = Pair(index, match)
                                break
                            }
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                }

                // Turns the matched delimiter into its length, so callers get (index, length) just
                // as in branch 14.
                return if (found != null)
                    Pair(
                        found.first,
                        found.second.length
                    )
                else
                    null
            }
            // Stores the chosen resolution first, so an export started later from the ad or VIP
            // path uses it.
            16 -> {
                val activity = capturedRef as VideoEditActivity
                val type = p1 as ResolutionOption
                val needShowAdBtn = p2 as Boolean
                activity.exportTarget = type
                // Export is gated only when the button flag is set and billing can purchase;
                // otherwise export starts at once.
                if (needShowAdBtn) {
                    if (BillingHelper.canPurchase()) {
                        // A reward-ad rule for 4K export shows the ad dialog and returns without
                        // exporting.
                        if (AppContainer.getAppFromActivity(activity).adParameters.hasRewardAd4kExportOnClick(activity)) {
                            activity.showRewardAdDialog(R.layout.dialog_reward_tip1)
                            return Unit
                        }
                        val launcher = activity.vipLauncher
                        val needShowRewardAdDialog = AppContainer.getAppFromActivity(activity).adParameters
                            .hasRewardAd4kExportAfterVipClose(activity)
                        val intent = Intent(activity, VipActivity::class.java)
                        intent.putExtra("fromType", "编辑高清导出")
                        intent.putExtra("needShowRewardAdDialog", needShowRewardAdDialog)
                        launcher.launch(intent)
                        return Unit
                    }
                }
                activity.startExport()
                return Unit
            }
            17 -> {
                val activity = capturedRef as VideoPlayerActivity
                val error = p1 as Throwable
                val msg = p2 as String
                val application = activity.application
                // The cast to App throws if the activity's application is any other class.
                ErrorReporter.reportError(
                    application as App,
                    error,
                    msg
                )
                return Unit
            }
            18 -> {
                val controller = capturedRef as GestureState
                val value = p1 as Int
                val type = p2 as String
                // Only the exact string "brightness" updates the brightness panel; every other
                // type string goes to the volume panel.
                if (type == "brightness") {
                    val handler = controller.brightnessHandler
                    controller.binding.layoutBrightness?.visibility = 0
                    controller.binding.layoutBrightness?.alpha = 1.0f
                    controller.binding.progressBrightness?.max = 100
                    // ProgressBar clamps progress to 0..max, so a value above 100 shows as full.
                    controller.binding.progressBrightness?.progress = value
                    // Clears the pending hide so repeated changes keep the panel visible. A new
                    // PlaybackUiRunnable is then posted for 1000 ms after the latest change.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(
                        PlaybackUiRunnable(controller, 1),
                        1000L
                    )
                } else {
                    val handler = controller.volumeHandler
                    controller.binding.layoutVolume?.visibility = 0
                    controller.binding.layoutVolume?.alpha = 1.0f
                    controller.binding.progressVolume?.max = 100
                    controller.binding.progressVolume?.progress = value
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(
                        PlaybackUiRunnable(controller, 2),
                        1000L
                    )
                }
                return Unit
            }
            else -> {
                // Default branch: a purchase option was clicked on the VIP screen.
                val activity = capturedRef as VipActivity
                val it = p1 as ActivityController
                val params = Bundle()
                params.putString("from", activity.fromType)
                params.putString("option", it.sku)
                // The click is logged with source and SKU before billing starts, so it is recorded
                // even if the purchase flow fails.
                Analytics.logEvent(params, "subscribe_membership_click")
                // SkuDetails parses it.json and throws JSONException if that text is not valid
                // JSON.
                BillingHelper.launchPurchaseFlow(activity, com.android.billingclient.api.SkuDetails(it.json))
                return Unit
            }
        }
    }
}
