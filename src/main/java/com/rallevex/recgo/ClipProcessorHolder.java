/*
 * Ties one clip to its codec manager for the mix; processor is the only field that can be replaced
 * after construction, and it starts as null.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.Clip;

/**
 * AudioMixThread's state for one clip: its decoder pool and the processor that reads its PCM (null
 * while the clip has no audio track).
 */
public final class ClipProcessorHolder {
    public final Clip clip;
    public final AudioCodecManager codecManager;
    public ClipAudioProcessor processor;

    public ClipProcessorHolder(Clip clip, AudioCodecManager codecManager) {
        this.clip = clip;
        this.codecManager = codecManager;
    }
}
