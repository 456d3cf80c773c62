/*
 * A zero-argument function that, on each invoke, returns the VideoCompressActivity's current
 * default ViewModelProvider factory. The arity 0 passed to super matches an invoke that takes no
 * arguments.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.VideoCompressActivity;

/** The factory the compress screen's view model is made with: the activity's (Hilt) factory. */
public final class ViewModelInitializer extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final VideoCompressActivity activity;

    public ViewModelInitializer(VideoCompressActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
