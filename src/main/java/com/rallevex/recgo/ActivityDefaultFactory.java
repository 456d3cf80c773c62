/*
 * Zero-argument Kotlin function object that, when invoked, returns the given MainActivity's
 * default ViewModel provider factory; it also serves wherever a Provider3 is expected.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class ActivityDefaultFactory extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final MainActivity activity;

    public ActivityDefaultFactory(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
