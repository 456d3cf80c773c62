/*
 * Base activity that swaps in a context using the locale from getLanguage before attachment,
 * records a status bar height capped at 50dp in onCreate, and passes each touch event to
 * DetectTouchUtils before normal dispatch. makeViewBelowStatusBar reads statusBarHeight, so it
 * gives a real margin only after onCreate has run; before that the margin is 0.
 */
package com.rallevex.recgo

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

abstract class BaseActivity : BaseActivity3() {

    var statusBarHeight: Int = 0

    abstract fun getLanguage(context: Context): String

    /**
     * An empty language keeps the incoming context unchanged; getLanguage is called twice here, so
     * it should return the same value both times.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            if (getLanguage(newBase).isNotEmpty()) {
                LocaleHelper.applyLocale(newBase, getLanguage(newBase), false)
            } else {
                newBase
            }
        )

    }

    /**
     * 子类如果用 [ConstraintLayout]，调用此方法即可使 view 正确避开状态栏
     */
    fun makeViewBelowStatusBar(view: View) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = statusBarHeight
            view.layoutParams = this
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cap is 50dp rounded to pixels; at density 3.0 it is (150 + 0.5).toInt() = 150, so a
        // reported 160 px is stored as 150.
        statusBarHeight =
            minOf(
                getStatusBarHeight(this),
                (50 * resources.displayMetrics.density + 0.5f).toInt()
            )
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }
}
