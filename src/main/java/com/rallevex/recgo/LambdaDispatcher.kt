/*
 * Routes one callback interface to many unrelated receivers: each LambdaDispatcher holds a branch
 * number and a captured receiver, and invoke casts both the receiver and the incoming value to the
 * types that branch expects before acting. The branches cover ad-status forwarding, edit-screen
 * ratio, filter and tool selections, recording-notification and floating-menu updates, audio
 * buffer timing for the encoder, music tabs, onboarding paging and a player guide. Several
 * branches log an analytics event only when Analytics3.sharedHv is non-null. A mismatched kind and
 * receiver fails with a ClassCastException, and an unknown kind throws IllegalArgumentException.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.google.android.material.tabs.TabLayoutMediator
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.rallevex.player.ui.edittool.EditToolView
import com.rallevex.player.ui.panel.filter.Filter
import com.rallevex.recgo.record.service.BaseFloatMenuService
import com.rallevex.recgo.ui.activity.main.MainActivity
import com.rallevex.recgo.ui.activity.onboarding.OnboardingActivity
import com.rallevex.recgo.vip.VipActivity3
import java.nio.ByteBuffer

// One callback type shared by many callers; [kind] selects the branch and [target] is the captured receiver.
class LambdaDispatcher(val kind: Int, val target: Any) : ValueCallback3 {
    /**
     * The caller gets Unit from most branches; branches 0 and 8 return a real value.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // A value that is the receiver itself prints as a placeholder rather than through its
            // own toString, which would recurse into itself; a null value prints as "null".
            0 -> return if (value === target) "(this Collection)" else value.toString()
            1 -> {
                val handler = target as AppEventHandler
                val status = value as AdStatus
                // Forwards the status unchanged and reports nothing back.
                handler.invoke(status)
                return Unit
            }

            2 -> {
                val callback = target as AdStatusCallback
                val status = value as AdStatus
                callback.invoke(status)
                // requestInFlight is cleared after the callback, so another placement can start only
                // once this result is handled.
                AdPlacementHelper.requestInFlight = false
                return Unit
            }

            3 -> {
                val action = target as IndexedSystemBarAction
                val status = value as AdStatus
                action.invoke(status)
                return Unit
            }

            // Same steps as branch 2: the callback runs first, then the shared in-flight flag is
            // cleared.
            4 -> {
                val callback = target as AdStatusCallback
                val status = value as AdStatus
                callback.invoke(status)
                AdPlacementHelper.requestInFlight = false
                return Unit
            }

            6 -> {
                val c = target as AspectRatioFragment
                val s = value as AspectRatioItem
                val i = s.aspectRatioTitleRes
                // The title resource picks the analytics label; an unlisted resource gives an
                // empty label, which skips the event but still applies the ratio below.
                val s1 = if (i == R.string.aspect_ratop_source) {
                    "原始"
                } else if (i == R.string.aspect_ratop_1_1) {
                    "1:1"
                } else if (i == R.string.aspect_ratop_3_4) {
                    "3:4"
                } else if (i == R.string.aspect_ratop_4_3) {
                    "4:3"
                } else if (i == R.string.aspect_ratop_9_16) {
                    "9:16"
                } else if (i == R.string.aspect_ratop_16_9) {
                    "16:9"
                } else {
                    ""
                }
                if (s1.length > 0) {
                    val context = c.requireContext()
                    val s2 = "比例_" + s1
                    if (Analytics3.sharedHv != null) {
                        Analytics2.logEventWithLocale(context, "edit_page", s2)
                    }
                }
                // The ratio is written into current before the listener runs, so the copy it
                // receives already holds the new value, while original stays as it was.
                c.current.aspectRatio = s.aspectRatio
                val kq = c.listener
                if (kq != null) {
                    // A copy is passed, so later changes to current do not reach what the listener
                    // kept.
                    kq.invoke(c.original, c.current.copy(), false)
                }
                return Unit
            }

            7 -> {
                val w = target as ButtonHolder
                value as MaterialButton
                // The button value is only cast; the branch just records that a click happened.
                w.clicked = true
                return Unit
            }

            8 -> {
                val service = target as BaseFloatMenuService
                val s = value as String
                val orientation = BaseFloatMenuService.orientation
                // The returned request code comes from the service; the orientation read above
                // plays no part in it.
                return service.resolveRequestCode(s)
            }

            9 -> {
                val h = target as NotificationBuilderBase
                val u = value as RecordState?
                h.resetNotificationState()
                when (u) {
                    // STARTING only prepares the start state; no buttons are toggled here.
                    RecordState.STARTING -> h.prepareStart()
                    RecordState.PAUSING -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            // From Android 14 on, the screenshot button is hidden while paused.
                            h.container.setViewVisibility(R.id.rl_screenshot, 8)
                        }
                        // While paused, only resume and stop are shown.
                        h.container.setViewVisibility(R.id.rl_resume, 0)
                        h.container.setViewVisibility(R.id.rl_stop, 0)
                        h.container.setViewVisibility(R.id.rl_home, 8)
                        h.container.setViewVisibility(R.id.rl_pause, 8)
                        h.container.setViewVisibility(R.id.rl_record, 8)
                        h.container.setViewVisibility(R.id.rl_exit, 8)
                    }

                    RecordState.RECORDING -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            h.container.setViewVisibility(R.id.rl_screenshot, 8)
                        }
                        // While recording, only pause and stop are shown.
                        h.container.setViewVisibility(R.id.rl_pause, 0)
                        h.container.setViewVisibility(R.id.rl_stop, 0)
                        h.container.setViewVisibility(R.id.rl_home, 8)
                        h.container.setViewVisibility(R.id.rl_resume, 8)
                        h.container.setViewVisibility(R.id.rl_record, 8)
                        h.container.setViewVisibility(R.id.rl_exit, 8)
                    }

                    RecordState.IDLE -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            h.container.setViewVisibility(R.id.rl_screenshot, 8)
                        }
                        // While idle, screenshot, record and exit are shown and the recording
                        // controls are hidden.
                        h.container.setViewVisibility(R.id.rl_screenshot, 0)
                        h.container.setViewVisibility(R.id.rl_record, 0)
                        h.container.setViewVisibility(R.id.rl_exit, 0)
                        h.container.setViewVisibility(R.id.rl_pause, 8)
                        h.container.setViewVisibility(R.id.rl_resume, 8)
                        h.container.setViewVisibility(R.id.rl_stop, 8)
                    }

                    else -> {}
                }
                // Every state, null included, ends by posting the notification under the same id,
                // which replaces the one already shown.
                val manager = h.notificationManagerLazy.value as android.app.NotificationManager
                val notificationId = h.notificationId
                manager.notify(notificationId, h.notification)
                return Unit
            }

            10 -> {
                val u = target as FloatMenuController2
                val p = value as Pair2<*, *>
                // first says whether a duration is being shown and second is the text. When first
                // is false, the else branch shows the button again and hides the duration.
                if (p.first as Boolean) {
                    if (u.button.visibility == View.VISIBLE) {
                        u.button.visibility = View.GONE
                    }
                    val view1 = u.durationTextView
                    var s = p.second as String
                    // compact is set from the prefix: it is true for durations that do not start
                    // with "00:".
                    val startsWithZero = s.startsWith("00:", false)
                    u.compact = !startsWithZero
                    if (startsWithZero) {
                        // Text size changes only while the view is not shifted horizontally, and
                        // it is set only when it differs, so repeated ticks do nothing.
                        if (u.durationTextView.translationX == 0.0f) {
                            if (u.durationTextView.textSize != 9.0f) {
                                u.durationTextView.textSize = 9.0f
                            }
                        }
                        // Removes the leading hours: "00:01:23" becomes "01:23".
                        s = s.substring(3)
                    } else {
                        if (u.durationTextView.translationX == 0.0f) {
                            if (u.durationTextView.textSize != 6.0f) {
                                u.durationTextView.textSize = 6.0f
                            }
                        }
                        // When shifted, the last three characters are cut: "01:02:03" becomes
                        // "01:02".
                        if (u.durationTextView.translationX != 0.0f && s.length > 3) {
                            s = s.substring(0, s.length - 3)
                        }
                    }
                    view1.text = s
                    // The view is made visible only when it was GONE, so an already visible view
                    // is not reset.
                    if (u.durationTextView.visibility == View.GONE) {
                        u.durationTextView.visibility = View.VISIBLE
                    }
                } else {
                    u.button.visibility = View.VISIBLE
                    u.durationTextView.visibility = View.GONE
                }
                return Unit
            }

            11 -> {
                val ni1 = target as RatioPresenter
                val t = value as RatioItem
                val i = t.iconRes
                // The icon resource picks the analytics label; an unlisted icon gives an empty
                // label and skips only the event.
                val s = if (i == R.drawable.ic_image_edit_ratio_original) {
                    "原始"
                } else if (i == R.drawable.ic_image_edit_ratio_1_1) {
                    "1:1"
                } else if (i == R.drawable.ic_image_edit_ratio_1_2) {
                    "1:2"
                } else if (i == R.drawable.ic_image_edit_ratio_2_3) {
                    "2:3"
                } else if (i == R.drawable.ic_image_edit_ratio_3_2) {
                    "3:2"
                } else if (i == R.drawable.ic_image_edit_ratio_3_4) {
                    "3:4"
                } else if (i == R.drawable.ic_image_edit_ratio_4_3) {
                    "4:3"
                } else if (i == R.drawable.ic_image_edit_ratio_4_5) {
                    "4:5"
                } else if (i == R.drawable.ic_image_edit_ratio_5_4) {
                    "5:4"
                } else if (i == R.drawable.ic_image_edit_ratio_9_16) {
                    "9:16"
                } else if (i == R.drawable.ic_image_edit_ratio_16_9) {
                    "16:9"
                } else {
                    ""
                }
                if (s.length > 0) {
                    // Logged only when sharedHv is set, as the rotate panel does.
                    if (Analytics3.sharedHv != null) {
                        Analytics2.logEventWithLocale(ni1.requireContext(), "edit_page", "比例_" + s)
                    }
                }
                val nh1 = ni1.holder
                if (nh1 != null) {
                    // The ratio is passed on only when the holder is present.
                    val k = nh1.callbackC as RatioCallback
                    k.invoke(t.ratio)
                }
                return Unit
            }

            12 -> {
                val ci = target as CustomReviewDialog
                value as View
                // The tap is reported with the popup source plus a close suffix before the
                // listener runs.
                ci.reportTap(ci.popupSource + "-关闭")
                val zf1 = ci.listener
                if (zf1 != null) {
                    val b = false
                    // Both flags are false for this close action.
                    zf1.invoke(b, b)
                }
                // The dialog is dismissed even when no listener is set.
                ci.dismiss()
                return Unit
            }

            13 -> {
                val zm = target as DoodleView
                val f = value as RectF
                // RectF.set copies the coordinates, so bounds keeps its own object and later
                // changes to f do not affect it.
                zm.bounds.set(f)
                return Unit
            }

            14 -> {
                val lo = target as EditActionListener
                val view = value as View
                val uc = lo.callback
                // The clicked view's tag must be an EditAction, or the cast throws.
                uc.invoke(view.tag as EditAction)
                return Unit
            }

            15 -> {
                val view = target as EditToolView
                val ho = value as EditAction
                val i = EditToolView.DEFAULT_STATE
                val list = view.modeStack
                // Ids not matched below are ignored. Ids 2, 4, 5 and 6 switch the view into an add
                // mode itself; the others call an optional listener callback.
                when (ho.id) {
                    21 -> view.stateListener?.onAction21?.invoke()
                    41 -> view.stateListener?.onAction41?.invoke()
                    31 -> view.stateListener?.onAction31?.invoke()
                    32 -> view.stateListener?.onAction32?.invoke()
                    51 -> {
                        if (Analytics3.sharedHv != null) {
                            // For sticker ids 51 and 52 the event is logged before the listener
                            // runs; for the edit-page ids below the listener runs first.
                            Analytics2.logEventWithLocale(view.context, "sticker_page_click", "贴纸")
                        }
                        view.stateListener?.onStickerSet?.invoke()
                    }

                    52 -> {
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "sticker_page_click", "贴图")
                        }
                        view.stateListener?.onStickerImage?.invoke()
                    }

                    81 -> view.stateListener?.onAction81?.invoke()
                    82 -> view.stateListener?.onAction82?.invoke()
                    1 -> {
                        view.stateListener?.onEdit?.invoke()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "编辑")
                        }
                    }

                    2 -> {
                        // The mode is set before the mode stack is cleared and the menu rebuilt,
                        // so refreshMenu draws the new mode from an empty stack. Ids 4, 5 and 6
                        // follow the same order.
                        view.editMode = EditMode.PIP_ADD
                        list.clear()
                        view.refreshMenu()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "画中画")
                        }
                    }

                    3 -> {
                        view.stateListener?.onRatio?.invoke()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "比例")
                        }
                    }

                    4 -> {
                        view.editMode = EditMode.AUDIO_ADD
                        list.clear()
                        view.refreshMenu()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "音频")
                        }
                    }

                    5 -> {
                        view.editMode = EditMode.SUBTITLE_ADD
                        list.clear()
                        view.refreshMenu()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "字幕")
                        }
                    }

                    6 -> {
                        view.editMode = EditMode.STICKER_ADD
                        list.clear()
                        view.refreshMenu()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "贴纸")
                        }
                    }

                    11 -> {
                        view.stateListener?.onVolume?.invoke()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "音量")
                        }
                    }

                    12 -> {
                        view.stateListener?.onFilter?.invoke()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "滤镜")
                        }
                    }

                    13 -> {
                        // The more action logs no event.
                        view.stateListener?.onMore?.invoke()
                    }

                    14 -> {
                        view.stateListener?.onCut?.invoke()
                        if (Analytics3.sharedHv != null) {
                            Analytics2.logEventWithLocale(view.context, "edit_page", "剪辑")
                        }
                    }

                    else -> {}
                }
                return Unit
            }

            16 -> {
                val jr = target as FilterPanelFragment
                val filter = value as Filter
                // The applied id is updated first, so the listener gets the old selected id and
                // the new applied id; both flags are false.
                jr.appliedFilterId = filter.id
                val fq = jr.listener
                if (fq != null) {
                    val integer = jr.selectedFilterId
                    val integer1 = jr.appliedFilterId
                    val b = false
                    fq.invoke(integer, integer1, b, b)
                }
                return Unit
            }


            20 -> {
                val i = target as VideoExportThread
                val e = value as Throwable
                val l = i.muxer
                // The stop flag is set while holding the muxer's lock, so code that reads it under
                // the same lock sees a consistent value.
                synchronized(l) {
                    l.stopped = true
                }
                // The error is reported after the muxer is marked stopped; the second argument is
                // true.
                i.callback.onComplete(e, true)
                return Unit
            }

            21 -> {
                val j = target as MuxerRecorder
                val s = value as String
                val b = j.listener
                if (b != null) {
                    val b1 = true
                    // The path goes to the listener with true for both flags and null between
                    // them; with no listener, nothing happens.
                    b.invoke(s, b1, null, b1)
                }
                return Unit
            }

            22 -> {
                val k = target as AudioCapture
                val rp1 = value as EncoderInputBuffer
                val l = k.lastFrameTime
                val deque = k.pendingTasks
                // lastFrameTime of -2 holds buffers back: the buffer waits in pendingTasks without
                // a timestamp.
                if (l == -2L) {
                    deque.add(rp1)
                } else {
                    // A positive lastFrameTime is filled once with a zeroed buffer of
                    // lastFrameTime / timeScale bytes; for example, 4000 with a timeScale of 2
                    // gives 2000 bytes. Its timestamp comes from the position before that size is
                    // added.
                    if (l > 0L) {
                        val i = (l / k.timeScale).toInt()
                        val buffer = ByteBuffer.allocate(i)
                        val l1 = k.advancePosition(i)
                        val rp2 = EncoderInputBuffer(l1, i, buffer)
                        k.getEngine().queueInput(rp2)
                        // Held buffers are drained head first and timestamped in arrival order
                        // after the fill buffer, so time keeps increasing.
                        var rp3: EncoderInputBuffer? = deque.poll() as EncoderInputBuffer?
                        while (rp3 != null) {
                            rp3.timeUs = k.advancePosition(rp3.size)
                            k.getEngine().queueInput(rp3)
                            rp3 = deque.poll() as EncoderInputBuffer?
                        }
                        deque.size
                        // Setting -1 stops the fill from running again on later buffers.
                        k.lastFrameTime = -1L
                    }
                    // The current buffer is always timestamped, which moves the position forward
                    // even when it is not queued.
                    rp1.timeUs = k.advancePosition(rp1.size)
                    // audioSource must be set here or the non-null assertion throws; the buffer
                    // goes to the engine only when its state is 1.
                    val sl = k.audioSource!!
                    if (sl.getState() == 1) {
                        k.getEngine().queueInput(rp1)
                    }
                }
                return Unit
            }

            23 -> {
                val m = target as RecordSettingsUpdater
                val mk = value as RepairDialogBuilder
                // The builder's repair callback becomes a DispatchLambda of kind 0 capturing this
                // updater.
                mk.repairCallback = DispatchLambda(0, m)
                return Unit
            }

            24 -> {
                val l = target as MusicListAdapter
                val integer = value as Int
                val intValue = integer
                val w = l.adListener
                // A position outside currentList throws IndexOutOfBoundsException.
                val o1 = l.currentList[intValue]
                // The item is looked up by the position that was passed in, and that same position
                // goes to the listener.
                w.invoke(o1, integer, true)
                return Unit
            }

            25 -> {
                val fragment = target as MusicPanel
                val list = value as List<*>
                val pager = fragment.requireView().findViewById<ViewPager2>(R.id.viewpager)
                val layout = fragment.requireView().findViewById<TabLayout>(R.id.tabs)
                if (list.size == 1) {
                    // With a single list the tab mode is set to 1, which is TabLayout.MODE_FIXED;
                    // otherwise the layout's mode is left unchanged.
                    layout.tabMode = 1
                }
                pager.offscreenPageLimit = 1
                // The adapter is set before the mediator is attached, because
                // TabLayoutMediator.attach throws when the pager has no adapter.
                pager.adapter = TabPagerAdapter(fragment, list, 0)
                val bu1 = SubtitleBufferPool(7, list)
                // SubtitleBufferPool(7, list) is passed as the mediator's tab configuration
                // callback.
                TabLayoutMediator(layout, pager, bu1).attach()
                return Unit
            }

            27 -> {
                val activity = target as OnboardingActivity
                val intValue = value as Int
                // With 3 pages, positions 0 and 1 move forward and position 2 is the last page.
                if (intValue < activity.pages.size - 1) {
                    val pager = activity.viewPager
                    // Scrolls smoothly to the next page and logs current as 1.
                    pager.setCurrentItem(intValue + 1, true)
                    activity.trackEvent("下一步", null)
                    val bundle = Bundle()
                    bundle.putString("option", "next")
                    bundle.putInt("current", 1)
                    Analytics.logEvent(bundle, "landing_page_click")
                } else {
                    // On the last page the subscription screen opens with its source extra and
                    // onboarding finishes; the event logs current as 2.
                    val intent = Intent(activity, VipActivity3::class.java)
                    intent.putExtra("fromType", "落地订阅页")
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent)
                    activity.finish()
                    activity.trackEvent("完成", null)
                    val bundle = Bundle()
                    bundle.putString("option", "next")
                    bundle.putInt("current", 2)
                    Analytics.logEvent(bundle, "landing_page_click")
                }
                return Unit
            }
            28 -> {
                val q = target as PlayerGuideView
                value as ViewGroup
                // While a guide is showing, the event is ignored.
                if (!q.showing) {
                    // Passing null removes every pending callback and message on that handler, so
                    // no delayed step runs again after the next guide is shown.
                    q.handler.removeCallbacksAndMessages(null)
                    q.showNextGuide()
                }
                return Unit
            }
            // Kind 5 (another version's MediaViewModel) and the DatabaseHolder default are in
            // LambdaDispatcherLibraryKinds.kt; no project code builds them.
            else -> throw IllegalArgumentException("LambdaDispatcher kind $kind")
        }
    }
    companion object {
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            context.startActivity(intent)
        }
    }
}
