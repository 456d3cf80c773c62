/*
 * Shows a countdown badge as a system overlay window. onStartCommand reads the duration from the
 * intent, inflates the countdown layout once and styles it with two rounded translucent
 * backgrounds. It then adds the layout to the WindowManager and starts a CountDownTask on the text
 * view. isShowing stops a second overlay from being added on repeated starts, and onDestroy
 * cancels and drops the animator.
 */
package com.rallevex.recgo.record.service

import android.animation.ValueAnimator
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.IBinder
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.rallevex.recgo.CountDownTask
import com.rallevex.recgo.R

class FloatCountDownService : Service() {

    private lateinit var layout: View
    /**
     * This value is in milliseconds. It is replaced on every start command, even when the overlay
     * is already showing.
     */
    private var countDownDuration = 3000
    private var animator: ValueAnimator? = null
    private var isShowing = false

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or a missing extra falls back to 3000 ms.
        countDownDuration = intent?.getIntExtra(KEY_COUNTDOWN_DURATION, COUNTDOWN_DURATION)
            ?: COUNTDOWN_DURATION
        if (!isShowing) {
            isShowing = true
            layout = LayoutInflater.from(
                ContextThemeWrapper(
                    this,
                    R.style.WhiteAccentColorTheme
                )
            ).inflate(
                R.layout.layout_countdown, null
            )
            val countDownRipple = GradientDrawable()
            countDownRipple.setColor(Color.parseColor("#1f000000"))
            // Converts 168 dp to pixels with a +0.5 offset for rounding; at density 2.0 this gives
            // 336.5.
            countDownRipple.cornerRadius =
                168f * layout.context.resources.displayMetrics.density + 0.5f
            layout.background = countDownRipple

            val countDownContainer = GradientDrawable()
            countDownContainer.setColor(Color.parseColor("#b3000000"))
            countDownContainer.cornerRadius =
                154f * layout.context.resources.displayMetrics.density + 0.5f
            layout.findViewById<View>(R.id.ll_count_down)
                .background = countDownContainer

            val countDownText = layout.findViewById<TextView>(R.id.count_down)
            // The text shows whole seconds by integer division, so 3000 shows "3" and 2500 shows
            // "2".
            countDownText.text = (countDownDuration / 1000).toString()
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            val layoutParams = WindowManager.LayoutParams().apply {
                // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY, and older versions
                // use TYPE_PHONE. Adding the view needs the overlay permission, otherwise addView
                // throws.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                format = PixelFormat.RGBA_8888
                gravity = Gravity.CENTER
                // The window takes neither focus nor touches, so input passes through to whatever
                // lies beneath it.
                this.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                // Uses the same dp-to-pixel rounding as the radii: at density 2.0, 168 dp becomes
                // 336 px after toInt.
                width = (168f * resources.displayMetrics.density + 0.5f).toInt()
                height = (168f * resources.displayMetrics.density + 0.5f).toInt()
            }
            windowManager.addView(layout, layoutParams)
            CountDownTask(countDownText, this, countDownDuration.toLong()).start()
        }

        // After killing the service, the system will not recreate it to deliver a null intent.
        return START_NOT_STICKY
    }

    companion object {
        const val KEY_COUNTDOWN_DURATION = "count_down_duration"
        const val COUNTDOWN_DURATION = 3000

        const val STATE_IDLE = 0
    }
}
