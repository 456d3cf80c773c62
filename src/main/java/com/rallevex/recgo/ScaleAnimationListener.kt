/*
 * Runs a pulse-and-slide effect on each animation frame. Nothing changes during the first second
 * after startTime. The animator is cancelled when the host activity is finishing, or when the
 * container's Boolean tag says to stop. The container is scaled, and the optional target view
 * slides sideways, only while the layout is attached and partly visible. Any exception thrown
 * during an update is swallowed by runCatching.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

internal class ScaleAnimationListener(
    private val startTime: Long,
    private val layout: ConstraintLayout,
    private val holder: LiveDataHolder,
    private val targetView: View?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val view = layout
        val li = holder.container
        runCatching {
            val now = System.currentTimeMillis()
            if (now - startTime < 1000L) return
            if (view.context is Activity && (view.context as Activity).isFinishing) {
                animator.cancel()
                return
            }
            // Outside an activity, a missing Boolean tag stops the animation. A tag equal to true
            // stops it in any context.
            if ((view.context !is Activity && li.tag !is Boolean) ||
                (li.tag is Boolean && li.tag == true)
            ) {
                animator.cancel()
                return
            }
            if (!view.isAttachedToWindow || !view.getGlobalVisibleRect(Rect())) return
            val value = animator.animatedValue as Float
            // The scale rises to 1.08 between 0.03 and 0.23, holds there until 0.26, and falls
            // back to 1.0 by 0.4. Other values give 1.0. For example, a value of 0.13 gives 1.04,
            // and 0.33 gives 1.04.
            val scale = when {
                value > 0.03 && value < 0.23 -> 1.0f + ((value - 0.03f) * 0.08f / 0.2f)
                value > 0.23 && value < 0.26 -> 1.0f + 0.08f
                value > 0.26 && value < 0.4 -> 1.0f + (0.08f * (1.0f - (value - 0.26f) / 0.14000002f))
                else -> 1.0f
            }
            li.scaleX = scale
            li.scaleY = scale
            val target = targetView
            // The target slides only while the value is below 0.6, moving up to twice its width.
            // For example, width 100 at 0.3 gives 100. After that, the last offset set is kept.
            if (target != null && target.width > 0 && value < 0.6) {
                target.translationX = value * (target.width + target.width) / 0.6f
            }
        }
    }
}
