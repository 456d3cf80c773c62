/*
 * Enum of player states; ordinals follow declaration order, IDLE 0 through ERROR 7.
 */
package com.rallevex.recgo

/** The states of the editor's [MediaPlayer2], in the order the player passes through them. */
enum class PlayState {
    IDLE,
    INITIALIZED,
    PREPARING,
    PREPARED,
    STOPPED,
    RELEASING,
    RELEASED,
    ERROR
}
