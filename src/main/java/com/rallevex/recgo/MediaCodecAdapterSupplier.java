/*
 * Each get returns the result of one of four static calls on codec adapter factory classes. The
 * call is chosen by the selector stored at construction and is given the stored track type.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter$Factory;

public final class MediaCodecAdapterSupplier implements ValueProvider5 {
    public final int classId;
    public final int trackType;

    public MediaCodecAdapterSupplier(final int trackType,
                                     final int classId) {
        this.classId = classId;
        this.trackType = trackType;
    }

    @Override
    public final Object get() {
        // Selectors 0, 1 and 2 each pick a fixed call. Any other value, including a negative one,
        // falls to the default call.
        switch (this.classId) {
            case 0:
                return AsynchronousMediaCodecAdapter$Factory.À(this.trackType);
            case 1:
                return AsynchronousMediaCodecAdapter.Factory.Á(this.trackType);
            case 2:
                return AsynchronousMediaCodecAdapter$Factory.Á(this.trackType);
            default:
                return AsynchronousMediaCodecAdapter.Factory.À(this.trackType);
        }
    }
}
