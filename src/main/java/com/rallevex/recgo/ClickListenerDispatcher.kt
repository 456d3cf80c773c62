/*
 * Turns each click into one of a dozen UI actions, chosen by the integer `kind` given at
 * construction. The untyped `owner` and `extra` values are cast to whatever that branch needs, so
 * the creator must pair every `kind` with objects of the matching types, or the cast throws at
 * click time. The branches cover feedback radio buttons, single selection in music and sticker
 * lists, dialog dismissal, sharing the app, scheduled recording, renaming, and a per-view click
 * debounce. Kind 8 and any other unlisted value fall to the debounce branch.
 */
package com.rallevex.recgo

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Assertions
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.shawnlin.numberpicker.NumberPicker
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.recgo.edit.ui.VideoEditActivity
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.ui.activity.main.MainActivity

/**
 * One listener class serves many screens. `kind` picks the branch, and `owner`/`extra` carry that
 * branch's objects, which are cast unchecked inside `onClick`.
 */
class ClickListenerDispatcher(
    val owner: Any,
    val kind: Int,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val layout = owner as FeedBackLinerLayout
                val button = extra as RadioButton
                FeedBackLinerLayout.Á(layout, button, v)
            }

            1 -> {
                val adapter = owner as MusicListAdapter
                val holder = extra as MusicViewHolder
                // Keeps only one music item selected. If a different item was selected, it is
                // cleared and redrawn before the clicked item is toggled. For example, with
                // position 2 selected, a click on 5 first sets item 2's `selecting` to false and
                // refreshes it.
                if (adapter.selectedPosition != -1 && adapter.selectedPosition != holder.absoluteAdapterPosition) {
                    (adapter.currentList[adapter.selectedPosition] as Music).selecting = false
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = -1
                }
                (adapter.currentList[holder.absoluteAdapterPosition] as Music).selecting = !(adapter.currentList[holder.absoluteAdapterPosition] as Music).selecting
                // Clicking a selected item toggles it off and stores -1, meaning nothing is
                // selected. Clicking 5 twice ends with `selectedPosition` -1.
                adapter.selectedPosition = if ((adapter.currentList[holder.absoluteAdapterPosition] as Music).selecting) holder.absoluteAdapterPosition else -1
                adapter.adListener.invoke(
                    adapter.currentList[holder.absoluteAdapterPosition],
                    holder.absoluteAdapterPosition,
                    false,
                )
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
            }

            2 -> {
                val dialog = owner as AlertDialog
                val callback = extra as ActionRunnable
                PreviewActivity.INITIAL_STATE
                // The dialog is dismissed before the callback runs, so the callback sees it
                // closed.
                dialog.dismiss()
                callback.invoke()
            }

            3 -> {
                val fragment = owner as RecordFragment
                val appUrl = extra as String
                fragment.reportHomeEvent("分享")
                val share = Intent(Intent.ACTION_SEND)
                // `FLAG_ACTIVITY_NEW_TASK` is set on the inner share intent. The chooser built
                // from it is what actually starts.
                share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    fragment.getString(R.string.share_app_to_friend) + appUrl,
                )
                share.type = "text/plain"
                // The share text is the string resource followed directly by `appUrl`, with no
                // separator added.
                startActivityFromFragment(
                    fragment,
                    Intent.createChooser(
                        share,
                        fragment.getString(R.string.more_share),
                    ),
                )
            }

            4 -> {
                val dialog = owner as RecordTimerDialog
                val root = extra as View
                // When `BillingHelper.canPurchase()` returns true, only the VIP toast is shown and
                // no timer is set.
                if (BillingHelper.canPurchase()) {
                    VipPrompt.showToast(dialog.requireContext(), "定时录制功能")
                } else {
                    val hours = root.findViewById<NumberPicker>(R.id.np_hour).value
                    val minutes = root.findViewById<NumberPicker>(R.id.np_min).value
                    // If both pickers are zero, nothing is stored and the dialog stays open.
                    if (hours > 0 || minutes > 0) {
                        val timerState = dialog.recordContext
                        // The duration is stored in minutes. For example, 1 hour and 30 minutes
                        // gives 1*60+30 = 90.
                        timerState.scheduledDuration.value = (hours * 60 + minutes).toLong()
                        val activity = dialog.activity
                        var mainActivity: MainActivity? = null
                        if (activity is MainActivity) {
                            mainActivity = activity
                        }
                        // Recording starts only when the dialog sits in a `MainActivity` whose
                        // `floatMenuService` is non-null. Otherwise the duration is still stored
                        // and the dialog still closes.
                        val menuService = mainActivity?.floatMenuService as FloatMenuService?
                        if (menuService != null) {
                            menuService.startRecording(dialog.requireContext(), false)
                        }
                        dialog.dismiss()
                    }
                }
            }

            5 -> {
                val titleDialog = extra as RenameDialogFragment
                val customView = owner as View
                // Shows progress and clears any old error before the input text goes to
                // `dismissCallback`. If that callback is null, the progress bar stays visible and
                // nothing else happens.
                customView.findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE
                customView.findViewById<TextView>(R.id.tv_error_tip).text = ""
                val callback = titleDialog.dismissCallback
                if (callback != null) {
                    callback.invoke(customView.findViewById<EditText>(R.id.et_input).text.toString())
                }
            }

            6 -> {
                val adapter = owner as ClickThrottleAdapter
                val holder = extra as StickerViewHolder
                val now = System.currentTimeMillis()
                // Clicks less than 200 ms after the last accepted click are dropped. A click on
                // the already-current position is still accepted and resets `lastClickTime`, but
                // it fires no listener.
                if (now - adapter.lastClickTime >= 200L) {
                    adapter.lastClickTime = now
                    if (adapter.currentPosition != holder.absoluteAdapterPosition) {
                        adapter.updateSelection(holder.absoluteAdapterPosition)
                        adapter.adShowListener.invoke(
                            adapter.getItem(holder.absoluteAdapterPosition),
                            holder.absoluteAdapterPosition,
                            false,
                        )
                    }
                }
            }

            7 -> {
                val adapter = owner as StickerTabAdapter
                val holder = extra as ItemHolder
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.absoluteAdapterPosition
                // Both the old and the new positions are redrawn. Clicking the already-selected
                // tab refreshes that tab twice and still calls `itemClickListener`.
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.itemClickListener.invoke(
                    adapter.currentList[adapter.selectedPosition],
                    adapter.selectedPosition,
                )
            }

            9 -> {
                val activity = owner as VideoEditActivity
                val dialog = extra as AlertDialog
                Analytics2.logEventWithLocale(
                    activity,
                    "selfMadeReminderOpeningPermissionPop-upWindow_cameraPermission_secondaryApplication",
                    "取消",
                )
                // Logs a cancel event for the camera-permission prompt, then closes the dialog.
                dialog.dismiss()
            }

            10 -> {
                val dialog = owner as AlertDialog
                val action = extra as DismissAction
                dialog.dismiss()
                action.invoke()
            }

            else -> {
                // Ignores clicks that come sooner than the delay stored in the view's tags
                val view = owner as View
                val callback = extra as ValueCallback3
                var now: Long
                var threshold: Long
                var shouldInvoke: Boolean
                now = System.currentTimeMillis()
                val lastTime = view.getTag(R.id.click_trigger_key)
                // With no stored time, the last click counts as -601, so the first click always
                // passes. The delay comes from the view's tag, defaulting to 400 ms. For example,
                // last click at 1000, now 1300, no tag: 300 < 400, so the click is ignored.
                shouldInvoke = now - (if (lastTime == null) -601L else lastTime as Long) >= if (view.getTag(R.id.click_trigger_delay_key) != null) view.getTag(R.id.click_trigger_delay_key) as Long else 400L
                if (shouldInvoke) {
                    // The timestamp is updated only for accepted clicks, so a burst of rejected
                    // clicks cannot push the window forward.
                    view.setTag(R.id.click_trigger_key, now)
                }
                val delay = view.getTag(R.id.click_trigger_delay_key)
                if (delay != null) {
                    threshold = delay as Long
                }
                if (shouldInvoke) {
                    callback.invoke(v)
                }
            }
        }
    }

    companion object {
        // Starts the activity through SafeDK's ad-click detection
        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            // A null intent is logged and then dropped without starting anything.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            fragment.startActivity(intent)
        }
    }
}
