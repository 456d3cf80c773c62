/*
 * Builds a value on each invoke according to kind. Kind 17 gives a new Handler bound to the main
 * thread's Looper, and any other kind throws IllegalStateException naming the kind.
 */
package com.rallevex.recgo;

import android.os.Handler;
import android.os.Looper;

/**
 * Values built on first use, chosen by kind: 17 the main-thread handler the video player
 * (GestureState) ticks its progress on. Owners of the other kinds (ComponentContainer 0/1,
 * BaseCameraService 1-3) add their cases here.
 */
public final class LazyInitializer implements Provider3 {
    public final Object target;
    public final int kind;

    public LazyInitializer(int kind) {
        // The one-argument form leaves target null, and invoke never reads target.
        this(null, kind);
    }

    public LazyInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 17:
                // Nothing here caches the handler, so two calls give two handlers on the same
                // looper.
                return new Handler(Looper.getMainLooper());
            default:
                throw new IllegalStateException("LazyInitializer has no kind " + kind);
        }
    }
}
