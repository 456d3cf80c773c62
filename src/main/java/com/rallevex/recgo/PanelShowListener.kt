/*
 * Animates the bottom panel's margin and the content view's vertical offset together. Updates stop
 * once the activity is destroyed or the sheet is closed.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout

internal class PanelShowListener(
    private val root: DoodleEditActivity,
    private val bottomMarginStart: Int,
    private val fullHeight: Int,
    private val translationRange: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (root.isDestroyed || !root.isSheetOpen) return
        val fraction = animation.animatedValue as Float
        val lp = root.getBottomPanel().layoutParams as ConstraintLayout.LayoutParams
        // The margin runs from bottomMarginStart to fullHeight minus translationRange. For
        // example, start 0, height 800 and range 200 at fraction 0.5 give 300, and the content
        // moves down by 100.
        lp.bottomMargin = bottomMarginStart +
                ((fullHeight - bottomMarginStart - translationRange) * fraction).toInt()
        root.getBottomPanel().layoutParams = lp
        root.contentView.value.translationY = fraction * translationRange
    }
}
