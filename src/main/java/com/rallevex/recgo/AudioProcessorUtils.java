/*
 * Returns the given timestamp unchanged and ignores the audio processor.
 */
package com.rallevex.recgo;

import androidx.media3.common.audio.AudioProcessor;

public abstract class AudioProcessorUtils {

    public static long passThroughTimestamp(AudioProcessor processor, long timestamp) {
        return timestamp;
    }
}
