/*
 * A one-second CountDownTimer that shows the whole seconds left in label and restarts a one-second
 * fade animation on each tick. When it finishes, it removes the state's overlay layout from the
 * window, runs the finish callback and disposes of the animator.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.content.Context
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.os.CountDownTimer
import android.widget.TextView
import com.rallevex.recgo.record.service.FloatMenuService

class CountdownToastTimer(
    val label: TextView,
    val state: CountdownState,
    val service: FloatMenuService,
    totalTime: Long
) : CountDownTimer(totalTime, 1000L) {
    override fun onFinish() = state.run {
        (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(layout)
        onFinished?.invoke()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        // With the animator cleared, the next onTick builds a new one.
        animator = null
        isShowing = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Adds 1 so the label reaches 1 and not 0; with 2500 ms left, 2500/1000 is 2, which shows
        // as 3.
        label.text = (millisUntilFinished / 1000 + 1).toString()
        state.apply {
            // The animator is built only once and then cancelled and restarted on each tick, so
            // every second replays the full 1 to 0 run.
            if (animator == null) animator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 1000L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(IndexedUpdateListener(7, state))
            }
            animator?.cancel()
            animator?.start()
        }
    }
}
