/*
 * Animates the floating menu's stroke, button and duration text on each frame while the menu is
 * not visible. All three views share an x offset that shrinks to 0 as the animated value rises to
 * 1. Their alpha follows that value only on OPPO devices with Android R or later, and is 1 on
 * every other device. In non-compact mode the text size grows with the value.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.os.Build
import java.util.Locale

class StrokeAnimatorListener(
    val state: FloatMenuController2,
    val maxTranslation: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        state.apply {
            if (!visible) {
                // A cached brand wins over Build.BRAND, which is uppercased so that the comparison
                // ignores case.
                val brand = cachedBrand ?: Build.BRAND?.uppercase(Locale.ROOT)
                val current = if (brand == "OPPO" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    animation.animatedValue as Float else 1f
                // Here as binds tighter than minus: with value 0.25, width 100 and maxTranslation
                // 1 the offset is 75, and value 1 gives 0.
                val translation = (1 - animation.animatedValue as Float) * layoutParams.width * maxTranslation
                strokeView.apply {
                    alpha = current
                    translationX = translation
                }
                button.apply {
                    alpha = current
                    translationX = translation
                }
                durationTextView.apply {
                    alpha = current
                    translationX = translation
                    // Maps values 0.5 to 1 onto 0 to 1, so non-compact text grows from 6 to 9; at
                    // value 0 the progress is -1 and the size is 3.
                    val progress = (animation.animatedValue as Float - 0.5f) * 2
                    setTextSize(
                        if (compact) 6f else 6f + progress * 3f
                    )
                }
            }
        }
    }
}
