/*
 * Plain mutable holder. durationMs starts at 3000, and layout must be assigned before it is read,
 * since lateinit throws on earlier access.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.view.View

/**
 * The float menu's countdown overlay: its length, its view while shown, the per-second fade and
 * what runs when it ends.
 */
class CountdownState {
    var durationMs: Int = 3000
    var onFinished: Provider3? = null
    var isShowing: Boolean = false
    lateinit var layout: View
    var animator: ValueAnimator? = null
}
