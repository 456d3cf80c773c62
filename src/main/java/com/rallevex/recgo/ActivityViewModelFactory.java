/*
 * A zero-argument function object. Invoking it returns the default ViewModel provider factory of
 * the ImagePreviewActivity passed in when it was built.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.ImagePreviewActivity;

public final class ActivityViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final ImagePreviewActivity activity;

    public ActivityViewModelFactory(ImagePreviewActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
