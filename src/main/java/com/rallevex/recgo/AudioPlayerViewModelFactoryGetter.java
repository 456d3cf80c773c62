/*
 * Zero-argument Lambda that returns the captured activity's default ViewModelProvider factory. The
 * factory is fetched on each invoke, not at construction.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

public final class AudioPlayerViewModelFactoryGetter extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final AudioPlayerActivity activity;

    public AudioPlayerViewModelFactoryGetter(AudioPlayerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
