/*
 * Static hooks that register and clear a codec buffer-available listener; both methods have empty
 * bodies and ignore the listener.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public abstract class BufferListenerHooks {

    public static void setBufferListener(MediaCodecAdapter.OnBufferAvailableListener input) {
    }

    public static void clearBufferListener(MediaCodecAdapter.OnBufferAvailableListener input) {
    }

}
