package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.media.MediaActivity;

/**
 * Zero-argument Lambda that returns the captured MediaActivity's default ViewModelProvider
 * factory. The factory is read on each invoke.
 */
public final class MediaActivityViewModelFactoryGetter extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final MediaActivity activity;

    public MediaActivityViewModelFactoryGetter(MediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
