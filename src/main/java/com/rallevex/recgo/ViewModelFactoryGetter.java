/*
 * A no-argument provider that returns the activity's default ViewModel factory each time it is
 * invoked, so the lookup happens at call time, not when the provider is built.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

public final class ViewModelFactoryGetter extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final ScreenshotShareActivity activity;

    public ViewModelFactoryGetter(ScreenshotShareActivity screenshotShareActivity) {
        super(0);
        this.activity = screenshotShareActivity;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
