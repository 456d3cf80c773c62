/*
 * Bundles a supplied DefaultAudioSink with a Handler created at construction and a uc4 built from
 * this holder. None of the three changes after construction.
 */
package com.rallevex.recgo;

import android.os.Handler;

import com.google.android.exoplayer2.audio.DefaultAudioSink;

public final class AudioSinkHolder {

    public final DefaultAudioSink sink;
    public final Handler handler;
    public final com.google.android.exoplayer2.audio.uc4 listener;

    public AudioSinkHolder(DefaultAudioSink supplied) {
        sink = supplied;
        handler = new Handler();
        listener = new com.google.android.exoplayer2.audio.uc4(this);
    }

}
