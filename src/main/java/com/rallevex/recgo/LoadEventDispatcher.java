/*
 * Static hook receiving a Media3 loader callback and loadable, two millisecond timings and a byte
 * count; its body does nothing.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.upstream.Loader;

public abstract class LoadEventDispatcher {

    public static void reportLoadCompleted(
            Loader.Callback callback,
            Loader.Loadable loadable,
            long elapsedRealtimeMs,
            long loadDurationMs,
            int bytesLoaded) {
    }
}
