package com.rallevex.recgo;

/**
 * A clip's audio as 16-bit stereo PCM at 44100 Hz, read one mix window at a time by AudioMixThread.
 */
public interface ClipAudioProcessor {
    /** Moves to timeUs of the source; the next readFrame starts there. */
    void seekTo(long timeUs);

    /** The next window of PCM; silence where the source has none. */
    byte[] readFrame();

    /** Frees the source and the decoder. */
    void release();

    /** Gives the decoder back while the clip is not playing; a later seekTo takes one again. */
    void releaseCodec();
}
