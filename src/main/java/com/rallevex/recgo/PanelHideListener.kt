/*
 * Drives one of two panel animations from a ValueAnimator's Float value, chosen by the constructor
 * that built the listener. For a DoodleEditActivity it slides the bottom panel's margin and shifts
 * the content view. For a PreviewActivity it moves the edit view and the layer.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallevex.player.ui.PreviewActivity

class PanelHideListener : ValueAnimator.AnimatorUpdateListener {

    val kind: Int
    val target: BaseActivity3
    val heightValue: Float
    val startOffset: Int
    val endOffset: Int

    constructor(
        activity: PreviewActivity,
        heightValue: Float,
        startOffset: Int,
        endOffset: Int
    ) {
        this.kind = 1
        this.target = activity
        this.heightValue = heightValue
        this.startOffset = startOffset
        this.endOffset = endOffset
    }

    /**
     * This constructor takes heightValue last, unlike the PreviewActivity one; the activity type
     * selects which constructor runs.
     */
    constructor(
        activity: DoodleEditActivity,
        startOffset: Int,
        endOffset: Int,
        heightValue: Float
    ) {
        this.kind = 0
        this.target = activity
        this.startOffset = startOffset
        this.endOffset = endOffset
        this.heightValue = heightValue
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity = this.target as DoodleEditActivity
                // Updates stop once the activity is destroyed or its sheet is closed, even while
                // the animator keeps running.
                if (activity.isDestroyed || !activity.isSheetOpen) {
                    return
                }
                val progress = valueAnimator.animatedValue as Float
                val bottomParams = activity.bottomPanel.layoutParams as ConstraintLayout.LayoutParams
                // Linear interpolation: with start 0 and end 200, progress 0.5 gives a 100 px
                // margin.
                bottomParams.bottomMargin = this.startOffset + ((this.endOffset - this.startOffset) * progress).toInt()
                activity.bottomPanel.layoutParams = bottomParams
                (activity.contentView.value as View).translationY = heightValue * progress
            }
            else -> {
                val activity = this.target as PreviewActivity
                val progress = valueAnimator.animatedValue as Float
                // Moves from heightValue at progress 0 to startOffset at 1; with height 300 and
                // start 0, progress 0.5 gives (0-300)*0.5+300 = 150.
                activity.binding.editView.translationY = (startOffset - heightValue) * progress + heightValue
                activity.binding.layer.translationY = progress * endOffset
            }
        }
    }

}
