/*
 * Moves a floating window on each animation frame: mode 0 writes the animated Int into
 * layoutParams.x and any other mode writes it into y. The window manager is updated only while the
 * view has a parent; otherwise only the params change.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator

class PositionAnimatorListener(private val window: FloatMenuController2, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {

            0 -> {

                window.layoutParams.x = animation.animatedValue as Int
                if (window.view.parent != null) {
                    window.windowManager.updateViewLayout(window.view, window.layoutParams)
                }

            }
            else -> {
                window.layoutParams.y = animation.animatedValue as Int
                if (window.view.parent != null) {
                    window.windowManager.updateViewLayout(window.view, window.layoutParams)
                }

            }
        }

    }
}
