package com.rallevex.recgo

/**
 * What the video player's [GestureState] hands back to its screen: the controls were locked or unlocked, the
 * previous or next recording was asked for, the long-press speed changed, a swipe ended, a file failed to open.
 */
class PlayerCallbacks {
    /** Gets true when the controls lock (fade out), false when they come back. */
    @JvmField var onLockChanged: ValueCallback3? = null
    /** The primary button: the previous recording. */
    @JvmField var onPrimary: Provider3? = null
    /** The secondary button: the next recording. */
    @JvmField var onSecondary: Provider3? = null
    /** Gets the playback speed (a Float) while the video is held down and when it is let go. */
    @JvmField var speedCallback: ValueCallback3? = null
    /** Runs when a swipe on the video ends. */
    @JvmField var releaseCallback: Provider3? = null
    /** Gets the error and a message when the video cannot be opened. */
    @JvmField var onError: ((Any?, Any?) -> Any?)? = null
}
