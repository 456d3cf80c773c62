/*
 * Lifecycle observer whose create, start, resume and stop callbacks do nothing, while only pause
 * and destroy have bodies; as a DefaultLifecycleObserver it takes effect only once registered with
 * a lifecycle.
 */
package com.rallevex.recgo.ui.activity.player;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class VideoPlayerManager$init$1 implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        throw null;
    }
}
