/*
 * Handles a floating recording menu's events for FloatMenuController, with kind fixing one action
 * per instance. Kind 0 takes a RecordState and shows or hides the pause, collapse, stop, exit and
 * screenshot buttons, resizing the window below API 34. Kinds 1 to 6 take a clicked
 * MaterialButton, resume the owner's autoHideTimer, run one handler held in pendingState and
 * reschedule the timer. Any other kind animates the menu height. All shared state sits on the
 * owner: its views, window params, timer and pendingState.
 */
package com.rallevex.recgo

import android.view.View
import kotlin.Unit
import android.os.Build

import com.google.android.material.button.MaterialButton

/**
 * Every branch returns Unit whatever its inner expression gives, so callers can't tell which
 * branch ran.
 */
class FloatMenuActions(val owner: FloatMenuController, val kind: Int) : ValueCallback3 {
    override fun invoke(value: Any?): Any {
        val lo = owner
        when (kind) {
            // The state is first mapped to an action code. Null and unlisted states map to -1,
            // which reaches the branch that changes nothing.
            0 -> when (val state = value as RecordState?) {
                null -> -1
                // Idle folds the menu to its first layout (start, screenshot), paused swaps pause for
                // resume, recording shows stop and pause (or swaps resume back to pause).
                RecordState.IDLE -> 1
                RecordState.RECORDING -> 3
                RecordState.PAUSING -> 2
                else -> -1
            }.let { c ->
                when (c) {
                    // In the idle state, the menu's layout is rebuilt through updateMenuLayout.
                    1 -> lo.updateMenuLayout()
                    2 -> {
                        (lo.pauseButton.value as MaterialButton).visibility = View.GONE
                        lo.getCollapseButton().visibility = View.VISIBLE
                    }

                    // When visibility is 0 (VISIBLE), the collapse button (resume) is swapped back for
                    // pause; otherwise the menu expands.
                    3 -> if (lo.getCollapseButton().visibility == View.VISIBLE) {
                        lo.getCollapseButton().visibility = View.GONE
                        (lo.pauseButton.value as MaterialButton).visibility = View.VISIBLE
                    } else {
                        // expandedHeight is read once. Below API 34 it becomes both the menu view
                        // height and the window params height, and currentHeight keeps a float
                        // copy.
                        val i = lo.expandedHeight
                        (lo.exitButton.value as MaterialButton).visibility = View.GONE
                        (lo.stopButtonLazy.value as MaterialButton).visibility = View.VISIBLE
                        (lo.pauseButton.value as MaterialButton).apply {
                            visibility = View.VISIBLE
                        }
                        // Below API 34 the menu height is set directly to expandedHeight; on 34
                        // and later the screenshot button is hidden instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            lo.currentHeight = i.toFloat()
                            lo.menuView.layoutParams.height = lo.currentHeight.toInt()
                            lo.getLayoutParams().height = i
                        } else {
                            (lo.screenshotButton.value as MaterialButton).visibility = View.GONE
                        }
                        // WindowManager rejects layout updates for views it has not added, so the
                        // update runs only when rootView has a parent. The params changed above
                        // take effect through this call.
                        if (lo.rootView.parent != null) {
                            lo.windowManager.updateViewLayout(
                                lo.rootView,
                                lo.getLayoutParams()
                            )
                        }
                    }

                    else -> {
                        // Any code other than 1, 2 or 3 leaves the menu unchanged.
                        lo
                    }
                }
            }

            // value must be a MaterialButton or the cast throws. Kinds 1 to 6 all unpause the
            // timer, invoke a handler taken from a different pendingState field, and then
            // reschedule. A null pendingState or a null field skips only the handler.
            1 -> (value as MaterialButton).apply {
                lo.autoHideTimer.paused = false
                lo.pendingState?.let { p -> 
                    val handler = p.callback as VoidAction?
                    handler?.invoke()
                }
            }.let {
                // Kind 1 reschedules after 2000 ms, while kinds 2 to 6 use 3000 ms.
                lo.autoHideTimer.schedule(
                    delayMillis = 2000
                )
            }

            2 -> (value as MaterialButton).apply {
                lo.autoHideTimer.paused = false
                lo.pendingState?.let { p -> 
                    val handler = p.owner as VoidAction?
                    handler?.invoke()
                }
            }.let {
                lo.autoHideTimer.schedule(
                    delayMillis = 3000
                )
            }

            3 -> (value as MaterialButton).apply {
                lo.autoHideTimer.paused = false
                lo.pendingState?.let { p -> 
                    val handler = p.options as VoidAction?
                    handler?.invoke()
                }
            }.let {
                lo.autoHideTimer.schedule(
                    delayMillis = 3000
                )
            }

            // The stop flags on the app context are set and the analytics event is logged before
            // the handler, so both are in place when it runs.
            4 -> (value as MaterialButton).apply {
                (lo.serviceRef.applicationContext as App).getAppContext().stopClicked = true
                (lo.serviceRef.applicationContext as App).getAppContext().stoppedFromFloating = true
                Analytics2.logEventWithLocale(
                    lo.serviceRef,
                    "theOperationAfterStopRecordingInFloating",
                    "点击停止"
                )
                lo.autoHideTimer.paused = false
                lo.pendingState?.let { p -> 
                    val handler = p.state as VoidAction?
                    handler?.invoke()
                }
            }.let {
                lo.autoHideTimer.schedule(
                    delayMillis = 3000
                )
            }

            5 -> (value as MaterialButton).apply {
                lo.autoHideTimer.paused = false
                lo.pendingState?.let { p -> 
                    val handler = p.source as VoidAction?
                    handler?.invoke()
                }
            }.let {
                lo.autoHideTimer.schedule(
                    delayMillis = 3000
                )
            }

            6 -> (value as MaterialButton).apply {
                lo.autoHideTimer.paused = false
                lo.pendingState?.let { p -> 
                    val handler = p.handler as VoidAction?
                    handler?.invoke()
                }
            }.let {
                lo.autoHideTimer.schedule(
                    delayMillis = 3000
                )
            }

            else -> (value as MaterialButton).apply {
                // The timer is unpaused but not rescheduled here, and the empty let discards the
                // result.
                lo.autoHideTimer.paused = false
                lo.animateHeight()
            }.let { }
        }
        return Unit
    }
}
