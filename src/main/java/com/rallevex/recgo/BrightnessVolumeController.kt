/*
 * Holds the starting state of a brightness or volume drag on the video player screen. beginGesture
 * records the gesture type and kind, resets the per-gesture values, and stores the level the drag
 * starts from in savedLevel. For brightness, the system setting is read only once and then cached
 * in originalBrightness. For volume, stream 3 (STREAM_MUSIC) is read fresh on every gesture.
 */
package com.rallevex.recgo

import android.media.AudioManager
import android.provider.Settings
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity

class BrightnessVolumeController(
    @JvmField val activity: VideoPlayerActivity,
    @JvmField val callback: SwitchFunction2
) {
    // region Fields
    @JvmField
    var brightness = -100f
    @JvmField
    var dragDelta = 0f
    @JvmField
    var fromUser = false
    @JvmField
    var mode = 0
    @JvmField
    var originalBrightness = -1
    @JvmField
    var savedLevel = -1
    @JvmField
    val gestureDetector = lazy(FrameTicker(13, this))
    // endregion

    fun beginGesture(type: Int, isBrightness: Boolean) {
        mode = type
        fromUser = isBrightness
        brightness = -100f
        dragDelta = 0f
        if (isBrightness) {
            // Capture original screen brightness
            if (originalBrightness == -1) {
                // If the system setting is missing, the level falls back to 70. Because the value
                // is cached, later brightness gestures reuse it and skip the settings lookup.
                var level = 70
                try {
                    level = Settings.System.getInt(activity.contentResolver, "screen_brightness")
                } catch (ignored: Settings.SettingNotFoundException) {}
                originalBrightness = level
            }
            savedLevel = originalBrightness
        } else {
            // Capture original system volume
            val audioManager = activity.getSystemService("audio") as AudioManager
            savedLevel = audioManager.getStreamVolume(3)
        }
    }
}
