/*
 * Single-method callback from the transition panel, called for each choice and on close.
 */
package com.rallevex.recgo

/**
 * Receives the transition panel's choice: its state, whether the type or duration differs from the initial ones,
 * and whether the panel is closing.
 */
interface TransitionListener {
    fun onTransitionChanged(state: TransitionData, isAudioChanged: Boolean, isBack: Boolean)
}
