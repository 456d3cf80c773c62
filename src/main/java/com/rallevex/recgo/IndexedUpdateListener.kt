/*
 * On each animator frame, dispatches on kind. Only kind 7 is handled: it reads a CountdownState's
 * layout and sets tv_num's alpha.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.view.View

/**
 * Animator update listener whose kind picks the target. 7: the countdown overlay's number fades
 * with the animated value.
 */
class IndexedUpdateListener(val kind: Int, val target: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            7 -> {
                val state = target as CountdownState
                // The animator must produce Float values, as ValueAnimator.ofFloat does. A layout
                // without tv_num is skipped by the safe call.
                state.layout.findViewById<View>(R.id.tv_num)?.alpha = animation.animatedValue as Float
            }
            else -> throw IllegalStateException("IndexedUpdateListener kind $kind updates nothing")
        }
    }
}
