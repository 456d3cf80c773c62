package com.rallevex.recgo

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import kotlin.math.sqrt

/**
 * One [android.animation.ValueAnimator.AnimatorUpdateListener] shared by three animations.
 * Each captures a reference ([target]) and an extra argument ([arg]).
 *
 * [kind] selects the behaviour: 0 invalidates a drawable, 1 forwards to a
 * [ViewPropertyAnimatorUpdateListener], anything else pulses the scale of a view.
 */
class AnimationUpdateListener(val target: Any?, val kind: Int, val arg: Any?) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Casts happen before any guard, so a target or arg of the wrong type throws here rather than
     * being skipped.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val drawable = target as AnimatedDrawable
                val state = arg as DrawableState
                if (state.isActive(true) && state.count != 0 && drawable.isVisible) {
                    drawable.invalidateSelf()
                }
            }
            1 -> {
                (target as ViewPropertyAnimatorUpdateListener).À()
            }
            else -> { // scale pulse driven by the animated fraction
                val lbl = target as HeartState
                val view = arg as View
                // Any exception thrown inside the pulse is swallowed, leaving the scale unchanged
                // for this frame.
                runCatching {
                    if (!lbl.valueHint && view.getGlobalVisibleRect(Rect())) {
                        // Square root of the animated fraction: 0.04 gives 0.2, so the pulse
                        // reaches its later phases earlier. A disabled view gets 0, which keeps
                        // scale at 1.
                        val progress = if (!view.isEnabled()) 0.0f else sqrt(animation.getAnimatedValue() as Float)
                        val d = progress.toDouble()
                        // Rises from 0.03 to 0.38, holds 0.065 until 0.45, falls back to zero by
                        // 0.85. At progress 0.65, value is 0.5 × 0.065 = 0.0325.
                        val value = if (d > 0.03 && d < 0.38)
                            0.065f * (progress - 0.03f) / (0.38f - 0.03f)
                        else if (d in 0.38..0.45)
                            0.065f
                        else if (d > 0.45 && d < 0.85)
                            (1 - (progress - 0.45f) / (0.85f - 0.45f)) * 0.065f
                        else
                            0.0f

                        view.setScaleX(1.0f + value)
                        view.setScaleY(1.0f + value)
                        // The applied scale is 1.2 × value, so the peak scale is 1.078.
                        val mag = value * 1.2f
                        view.setScaleX(1f + mag)
                        view.setScaleY(1f + mag)
                    }
                }
            }
        }
    }
}
