/*
 * Zero-argument provider over a ScreenshotShareActivity, chosen by tag. Tag 0 returns the
 * activity's ViewModelStore and any other tag returns its default CreationExtras, so one class
 * supplies both values a ViewModel lookup needs.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

public final class ViewModelProvider2 extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final int tag;
    public final ScreenshotShareActivity updateType;

    public ViewModelProvider2(ScreenshotShareActivity screenshotShareActivity, int i) {
        super(0);
        this.tag = i;
        this.updateType = screenshotShareActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return this.updateType.getViewModelStore();
            default:
                return this.updateType.getDefaultViewModelCreationExtras();
        }
    }
}
