/*
 * Wraps a native resampler from the resample library behind a long handle, passing 44100 as the
 * output argument and 2 as the channel argument at creation. The state field guards the handle:
 * release frees it once, after which resample returns -1. finalize releases the handle if the
 * caller never did.
 */
package com.rallevex.player.audio;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.recgo.ResamplerState;

public final class AudioResampler
{
    public final long handle;
    public ResamplerState state;

    @Override
    public final void finalize() {
        release();
    }

    public AudioResampler(int formatIn) {
        this.state = ResamplerState.INITIALZED;
        this.handle = _initResampler(formatIn, 44100, 2);
    }

    public final void release() {
        if (state == ResamplerState.INITIALZED) {
            _release(this.handle);
        }
        // Marking RELEASED after freeing makes a second release, or the later finalize, skip the
        // native free.
        this.state = ResamplerState.RELEASED;
    }

    public final int resample(byte[] input, byte[] output) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        if (state == ResamplerState.RELEASED) {
            return -1;
        }
        else {
            return _resample(this.handle, input, output);
        }
    }

    private final native long _initResampler(int input, int output, int channel);
    private final native int _resample(long handle, byte[] input, byte[] output);
    private final native void _release(long handle);

    static {
        System.loadLibrary("resample");
    }
}
