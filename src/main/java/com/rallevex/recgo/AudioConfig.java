/*
 * Value type for audio recording settings: only mute and audio source vary, and equality and
 * hashing use just those two fields.
 */
package com.rallevex.recgo;

import androidx.annotation.NonNull;

// 采样率 44100、码率 96000、单声道为固定值，只保存静音和音频源
public final class AudioConfig {
    public final boolean muted;
    public final int audioSource;

    public AudioConfig(boolean muted, int audioSource) {
        this.muted = muted;
        this.audioSource = audioSource;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AudioConfig) {
                AudioConfig other = (AudioConfig) o;
                // Equal only when both fields match, e.g. (false, 1) equals (false, 1) but not
                // (true, 1).
                if (muted == other.muted && audioSource == other.audioSource) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // muted adds 1231 or 1237, as Boolean.hashCode does, then audioSource is folded in, so
        // equal configs give equal hashes.
        return (1406039131 + (muted ? 1231 : 1237)) * 31 + audioSource;
    }

    @NonNull
    @Override
    public final String toString() {
        // The fixed rate, bit rate and channel count appear only in this text, not as fields.
        return "AudioConfig(" +
                "sampleRate=44100, " +
                "bitRate=96000, " +
                "channels=1, " +
                "muted=" + muted + ", " +
                "audioSource=" + audioSource + ")";
    }
}
