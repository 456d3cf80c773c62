/*
 * On each animator frame, sets the preview container's translationY to offset × (1 − value), so
 * value 0 sits at offset and 1 rests at zero.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import com.rallevex.player.ui.PreviewActivity

class PreviewSlideListener(
    val activity: PreviewActivity,
    val offset: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        activity.binding.fragmentContainer.translationY = offset - value * offset
    }
}
