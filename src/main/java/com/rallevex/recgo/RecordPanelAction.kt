/*
 * Routes one callback type to the record tab's behaviour, choosing the branch by the integer kind
 * fixed at construction. Click kinds log analytics, open dialogs, request overlay permission or
 * drive the float menu service's start, stop and resume. Observer kinds copy values such as timer
 * text, record state, storage figures and toggle flags into the fragment's binding. Some kinds
 * hand off to each other: kind 27 may open a review prompt whose callback is a new kind 28
 * instance, and kind 4 stamps the fragment's startTime, which kind 13 later reads to decide
 * whether to launch the stop-and-share coroutine. Every call returns Unit.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.res.ColorStateList
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import com.google.android.material.button.MaterialButton
import com.rallevex.recgo.record.service.BaseFloatMenuService
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.ui.activity.main.MainActivity

/**
 * Each instance serves exactly one branch, so a separate object is built per listener or observer;
 * click kinds call requireContext or requireActivity, which throw if the fragment is no longer
 * attached.
 */
class RecordPanelAction(
    val fragment: RecordFragment,
    val type: Int
) : ValueCallback3 {

    /**
     * The argument's type depends on the kind: a MaterialButton for clicks; an Int, Boolean,
     * String, Long, RecordState, StorageInfo or Pair2 for observed values; an ActionItem for 28;
     * and an AdStatus for every kind not listed. A wrong type throws ClassCastException at the
     * cast.
     */
    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                o as MaterialButton
                // The label takes one suffix when the camera flag is true and the other when it is
                // false or null, so it records the state before this tap.
                Analytics2.logEventWithLocale(
                    fragment.requireContext(),
                    "cameraFloatingWindowSwitch",
                    "首页-" + if (fragment.recordContext.statusHolder.cameraEnabled.value == true) "关" else "开"
                )
                fragment.reportHomeEvent("摄像头")
                // Toggling the window needs overlay permission; the follow-up runs as
                // RecordFragmentAction 5 (its camera kind) once the check passes.
                fragment.checkOverlayPermission("show_or_hide_record_camera_window", "摄像头", RecordFragmentAction(fragment, 5))
            }

            1 -> {
                o as MaterialButton
                // Same label rule as the camera button, applied to the screenshot ball flag.
                Analytics2.logEventWithLocale(
                    fragment.requireContext(),
                    "screenshotFloatingBallWindowSwitch",
                    "首页-" + if (fragment.recordContext.statusHolder.showScreenshotBall.value == true) "关" else "开"
                )
                fragment.reportHomeEvent("截屏")
                // Same permission gate as the camera button, with RecordFragmentAction kind 3 as
                // the follow-up.
                fragment.checkOverlayPermission("show_or_hide_screenshot_float_ball_window", "截屏", RecordFragmentAction(fragment, 3))
            }

            2 -> {
                o as MaterialButton
                fragment.reportHomeEvent("内存")
                StorageDialog().show(fragment.parentFragmentManager, null)
            }

            3 -> {
                // A null value leaves the label unchanged. Codes map as 0 mic, 1 app, 3 mix and 2
                // none, and any other number is ignored.
                o as Int?
                o?.let {
                    when (it) {
                        0 -> fragment.binding.audioSourceText.setText(R.string.audio_source_mic)
                        1 -> fragment.binding.audioSourceText.setText(R.string.audio_source_app)
                        3 -> fragment.binding.audioSourceText.setText(R.string.audio_source_mix)
                        2 -> fragment.binding.audioSourceText.setText(R.string.audio_source_none)
                    }
                }
            }

            4 -> {
                o as MaterialButton
                // The float menu's stop mark is cleared before recording is toggled from the tab.
                AppContainer.from(fragment).appContext.stopClicked = false
                // The time is stamped only when a recording is running, so it marks a stop tap;
                // kind 13 compares against it when the state returns to IDLE.
                if (fragment.recordViewModel.recordState.value == RecordState.RECORDING) {
                    fragment.startTime = System.currentTimeMillis()
                }
                val context = fragment.requireContext()
                // If the service is null, the tap only logs the event and changes nothing.
                val floatMenuService: BaseFloatMenuService? =
                    (fragment.requireActivity() as MainActivity).floatMenuService as FloatMenuService?
                when (fragment.recordViewModel.recordState.value!!) {
                    RecordState.IDLE -> {
                        Analytics2.logEventWithLocale(context, "home_page", "开始录屏")
                        floatMenuService?.startRecording(context, false)
                    }

                    RecordState.RECORDING -> {
                        Analytics2.logEventWithLocale(context, "home_page", "停止录屏")
                        floatMenuService?.stopRecording(false)
                    }

                    RecordState.PAUSING -> {
                        Analytics2.logEventWithLocale(context, "home_page", "继续录屏")
                        floatMenuService?.resumeRecording(false)
                    }

                    else -> {}
                }
            }

            5 -> {
                o as MaterialButton
                fragment.reportHomeEvent("录屏参数")
                // Parameters cannot change during a recording, so the tap only shows a toast; the
                // direction and timer buttons use the same guard.
                if (fragment.recordViewModel.isRecording()) {
                    fragment.getFloatMenuService()?.showToast(R.string.record_disable_change_parameters)
                } else {
                    // RecordFragmentAction kind 4 runs when the dialog reports a change.
                    val onChanged = RecordFragmentAction(fragment, 4)
                    val dialog = RecordParameterDialog()
                    dialog.layoutRes = R.layout.dialog_parameter
                    dialog.iconRes = R.drawable.ic_vip_record_parameter_tag
                    dialog.onChanged = onChanged
                    dialog.show(fragment.childFragmentManager, null)
                }
            }

            6 -> {
                o as MaterialButton
                fragment.reportHomeEvent("录屏方向")
                if (fragment.recordViewModel.isRecording()) {
                    fragment.getFloatMenuService()?.showToast(R.string.record_disable_change_parameters)
                } else {
                    DirectionDialog().show(fragment.childFragmentManager, null)
                }
            }

            7 -> {
                o as StorageInfo
                // A total of zero disables the button but leaves visibility untouched, so views
                // that were hidden before stay hidden.
                if (o.totalBytes == 0L) {
                    fragment.binding.btnStorage.isEnabled = false
                } else {
                    fragment.binding.btnStorage.isEnabled = true
                    fragment.binding.btnStorage.visibility = View.VISIBLE
                    fragment.binding.progressStorage.visibility = View.VISIBLE
                    fragment.binding.tvStorage.visibility = View.VISIBLE
                    val image = fragment.binding.progressStorage as AppCompatImageView
                    // The drawable comes from the fragment's shared lazy value. Setting percent
                    // and invalidating it before assigning makes the ring redraw with the new
                    // share.
                    val storageProgressDrawable = fragment.storageProgressDrawable.value
                    storageProgressDrawable.percent = o.usedPercent
                    storageProgressDrawable.invalidateSelf()
                    image.setImageDrawable(storageProgressDrawable)
                    // The label shows used over total, joined by a slash.
                    fragment.binding.tvStorage.text = "${o.usedStr}/${o.totalStr}"
                }
            }

            8 -> {
                o as View
                // Kinds 8 and 10 both clear adContainer. Kinds 9 and 11 put the banner view into
                // adContainer and adContainer2 respectively.
                fragment.binding.adContainer.removeAllViews()
            }

            9 -> {
                o as View
                ContextUtils.showBanner(o, fragment.binding.adContainer)
            }

            10 -> {
                o as View
                fragment.binding.adContainer.removeAllViews()
            }

            11 -> {
                o as View
                ContextUtils.showBanner(o, fragment.binding.adContainer2)
            }

            12 -> {
                o as Pair2<Boolean, CharSequence>
                // When the pair's first value is true, its text replaces the empty view and
                // onFragmentShown is called. False restores the empty view and leaves the old
                // message text in place.
                if (o.first) {
                    fragment.binding.emptyView.visibility = View.GONE
                    fragment.binding.messageText.visibility = View.VISIBLE
                    fragment.binding.messageText.text = o.second
                    fragment.onFragmentShown()
                } else {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                    fragment.binding.messageText.visibility = View.GONE
                }
            }

            13 -> {
                o as RecordState?
                when (o) {
                    RecordState.IDLE -> {
                        fragment.binding.recordButton.text = fragment.getString(R.string.start_record)
                        // UPSIDE_DOWN_CAKE is API 34; the screenshot window is refreshed only on
                        // that level or later, and only when overlay permission is granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && Settings.canDrawOverlays(fragment.requireContext())) {
                            fragment.getFloatMenuService()?.refreshScreenshotWindow()
                        }
                        // Example: stop tapped with startTime at 10,000 ms and IDLE observed at
                        // 11,200 ms gives 1,200 < 3,000, so the coroutine launches. Resetting
                        // startTime to 0 puts later IDLE emissions far outside the window, and an
                        // unstamped 0 never matches.
                        if (System.currentTimeMillis() - fragment.startTime < 3000) {
                            fragment.startTime = 0L
                            // launchWhenCreated runs the coroutine only while the fragment's
                            // lifecycle is at least CREATED, suspending it otherwise.
                            fragment.lifecycleScope.launchWhenCreated(ShareStopRecordCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }

                    RecordState.RECORDING -> {
                        fragment.binding.recordButton.text = fragment.getString(R.string.stop_record)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && Settings.canDrawOverlays(fragment.requireContext())) {
                            fragment.getFloatMenuService()?.refreshScreenshotWindow()
                        }
                    }

                    RecordState.PAUSING -> {
                        // In PAUSING only the label changes; the screenshot window is not
                        // refreshed.
                        fragment.binding.recordButton.text = fragment.getString(R.string.resume_record)
                    }

                    else -> {}
                }
            }

            14 -> {
                fragment.binding.timerText.text = o as String?
            }

            15 -> {
                fragment.binding.hintText.text = o as String?
            }

            16 -> {
                // The cast to a non-null Long throws on null.
                val millis = o as Long
                fragment.binding.timerButton.run {
                    // Any positive delay shows the red timer icon; zero or a negative value
                    // restores the gray down arrow.
                    if (millis > 0) {
                        setTextColor(context.getColor(R.color.default_red))
                        setIconTintResource(R.color.default_red)
                        setIconResource(R.drawable.timer)
                    } else {
                        setTextColor(context.getColor(R.color.default_gray))
                        setIconTintResource(R.color.default_gray)
                        setIconResource(R.drawable.ic_down_arrow)
                    }
                }
            }

            17 -> {
                // Null passes straight through to showFloatWindow.
                o as Boolean?
                fragment.recordContext.statusHolder.showFloatWindow.value = o
            }

            18 -> {
                o as MaterialButton
                // Same label rule as the camera button, applied to the paintbrush flag.
                Analytics2.logEventWithLocale(
                    fragment.requireContext(),
                    "paintbrushFloatingBallWindowSwitch",
                    "首页-" + if (fragment.recordContext.statusHolder.showPaintbrush.value == true) "关" else "开"
                )
                fragment.reportHomeEvent("画笔")
                // Same permission gate, with RecordFragmentAction kind 2 as the follow-up.
                fragment.checkOverlayPermission("show_or_hide_record_paintbrush_float_ball_window", "画笔", RecordFragmentAction(fragment, 2))
            }

            19 -> {
                o as Boolean
                // Kinds 19 to 21 mirror a window's open flag on its button: a red tint and the
                // opened icon when true, white and the plain icon when false.
                fragment.binding.paintbrushButton.setIconResource(if (o) R.drawable.ic_record_paintbrush_opened else R.drawable.ic_record_paintbrush)
                fragment.binding.paintbrushButton.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getColor(if (o) R.color.default_red else R.color.white)))

            }

            20 -> {
                o as Boolean
                fragment.binding.cameraButton.setIconResource(if (o) R.drawable.ic_record_camera_opened else R.drawable.ic_record_camera)
                fragment.binding.cameraButton.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getColor(if (o) R.color.default_red else R.color.white)))
            }

            21 -> {
                o as Boolean
                fragment.binding.screenshotButton.setIconResource(if (o) R.drawable.ic_record_screenshot_opened else R.drawable.ic_record_screenshot)
                fragment.binding.screenshotButton.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getColor(if (o) R.color.default_red else R.color.white)))
                // On API 34 and later the screenshot button shows only while the state orders
                // before RECORDING, so it is hidden for RECORDING and every later state. Below API
                // 34 its visibility is left alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    fragment.binding.screenshotButton.visibility =
                        if (fragment.recordContext.state < RecordState.RECORDING)
                            View.VISIBLE
                        else View.GONE
                }
            }

            22 -> {
                o as MaterialButton
                fragment.reportHomeEvent("定时录制")
                if (fragment.recordViewModel.isRecording()) {
                    fragment.getFloatMenuService()?.showToast(R.string.record_disable_change_parameters)
                } else {
                    val dialog = RecordTimerDialog()
                    dialog.layoutRes = R.layout.record_dialog_timer
                    dialog.show(fragment.childFragmentManager, null)
                }
            }

            23 -> {
                // Kinds 23 to 26 ignore their value and only redraw the segment button from
                // current settings; the cast still throws on a mismatched type.
                o as Boolean?
                fragment.updateSegmentButton()
            }

            24 -> {
                o as Int?
                fragment.updateSegmentButton()
            }

            25 -> {
                o as Int?
                fragment.updateSegmentButton()
            }

            26 -> {
                o as Int?
                fragment.updateSegmentButton()
            }

            27 -> {
                val fileNum = o as Int
                // Nothing runs when the fragment is detached, so a late result after the screen
                // closes shows no prompt and never reaches the callback.
                if (fragment.isAdded && fragment.activity != null) {
                    val activity = fragment.requireActivity()
                    val promptFileNum = AppContainer.from(fragment).adParameters.commentIntervalRecordFileNum
                    val commentType = AppContainer.from(fragment).adParameters.commentCustomType
                    val extraMsg = fragment.getString(R.string.comment3_tip3, fileNum)

                    // ActionHandler receives whether a prompt was shown and the dialog type
                    // chosen; fileNum and kind 2 are fixed here.
                    val callbackAction: (Any?, Any?) -> Unit = ActionHandler(fileNum,2,fragment)
                    // A threshold of zero turns the prompt off, and the callback gets false and
                    // NONE.
                    if (promptFileNum == 0) {
                        callbackAction(false, CommentDialogType.NONE)
                    } else {
                        var shouldAskForReview = false
                        //60秒内不弹提示评论弹窗
                        if (System.currentTimeMillis() - CommentPrefs.lastCommentPromptTime < 60 * 1000) {
                            shouldAskForReview = false
                        } else if (!CommentPrefs.getPreferences(activity)
                                .getBoolean("alreadyShowCustomCommentDialog", false)
                        ) {
                            if (fileNum >= promptFileNum) {
                                shouldAskForReview = true
                                CommentPrefs.lastCommentPromptTime =
                                    System.currentTimeMillis()
                            }
                        }
                        if (shouldAskForReview) {
                            // Custom type 2 maps to CustomDialog3, 3 maps to CustomDialog4, and
                            // any other value maps to CustomDialog2.
                            val type = when (commentType) {
                                2 -> CommentDialogType.CustomDialog3
                                3 -> CommentDialogType.CustomDialog4
                                else -> CommentDialogType.CustomDialog2
                            }
                            // The dialog reports its state to a new kind 28 instance. The callback
                            // is told true right after the dialog is requested, not when the user
                            // answers.
                            CommentPrefs.showCommentDialog(
                                activity,
                                type,
                                extraMsg,
                                "录屏完成",
                                RecordPanelAction(fragment, 28)
                            )
                            callbackAction(true, type)
                        } else {
                            callbackAction(false, CommentDialogType.NONE)
                        }
                    }
                }
            }

            28 -> {
                o as ActionItem
                if (fragment.isAdded && fragment.activity != null) {
                    // reviewShowing is true only for SHOWING; any other item clears it.
                    AppContainer.from(fragment).appContext.reviewShowing = o == ActionItem.SHOWING
                }
            }

            else -> {
                // Every kind not matched above, including negatives and numbers over 28, lands
                // here and expects an AdStatus.
                o as AdStatus
                if (fragment.isAdded && fragment.activity != null) {
                    // Only a successful show asks the app context about the VIP page; other
                    // statuses do nothing.
                    if (o == AdStatus.ShowSucceed) {
                        AppContainer.from(fragment).appContext.shouldShowVipPageByCloseAd(fragment.requireContext(), true)
                    }
                }
            }
        }
        return Unit
    }

}
