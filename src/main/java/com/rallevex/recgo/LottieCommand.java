/*
 * Enumerates six kinds of animation setting commands, in declaration order.
 */
package com.rallevex.recgo;

public enum LottieCommand {
    SET_ANIMATION,
    SET_PROGRESS,
    SET_REPEAT_MODE,
    SET_REPEAT_COUNT,
    SET_IMAGE_ASSETS,
    PLAY_OPTION,
}
