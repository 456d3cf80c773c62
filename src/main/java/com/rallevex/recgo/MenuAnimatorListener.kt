/*
 * Pushes each animated height onto the controller's menu view; modes 0 and 1 only resize it, while
 * any other mode also scrolls the menu's content as the height changes.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator

class MenuAnimatorListener(private val controller: FloatMenuController, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0, 1 -> {
                val layoutParams = controller.menu.layoutParams
                layoutParams.height = animator.animatedValue as Int
                // Reassigning layoutParams makes the view request a new layout, which mutating the
                // height field alone does not.
                controller.menu.layoutParams = layoutParams
            }

            else -> {
                val layoutParams = controller.menu.layoutParams
                layoutParams.height = animator.animatedValue as Int
                controller.menu.layoutParams = layoutParams
                // With currentHeight 300 and an animated value of 100, scrollY becomes 200, so the
                // lower part of the content shows.
                controller.menu.scrollY = controller.currentHeight.toInt() - (animator.animatedValue as Int)
            }
        }
    }
}
