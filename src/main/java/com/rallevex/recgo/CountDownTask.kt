/*
 * A CountDownTimer with a one-second interval that writes the remaining seconds into label. When
 * time runs out, it tears down the countdown service.
 */
package com.rallevex.recgo

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.WindowManager
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallevex.recgo.record.service.FloatCountDownService

/**
 * Counts the overlay of FloatCountDownService down in whole seconds. At the end the overlay is
 * removed, "countdownFinish" is broadcast inside the app and the service stops.
 */
class CountDownTask(
    val label: TextView,
    val service: FloatCountDownService,
    totalTime: Long
) : CountDownTimer(totalTime, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounded up, so 2500 ms left shows 3 and the last tick shows 1.
        label.text = (millisUntilFinished / 1000 + 1).toString()
    }

    override fun onFinish() {
        val overlay = label.rootView
        // removeViewImmediate throws for a view that is not attached to a window, so an overlay
        // already removed is skipped.
        if (overlay.parent != null) {
            (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(overlay)
        }
        // The local broadcast stays inside the app's own process.
        LocalBroadcastManager.getInstance(service).sendBroadcast(Intent("countdownFinish"))
        service.stopSelf()
    }
}
