/*
 * Subtitle output buffer whose release hands it back to the pool it was given, instead of using
 * the base release behaviour.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

/**
 * SubtitleOutputBuffer that release back into the pool when releases.
 */
public final class ReleasableSubtitleBuffer extends SubtitleOutputBuffer {

    public final SubtitleBufferPool pool;


    public ReleasableSubtitleBuffer(SubtitleBufferPool pool) {
        super();
        this.pool = pool;
    }

    @Override
    public final void release() {
        pool.releaseOutputBuffer(this);
    }
}
