/*
 * Returns the MainActivity's ViewModelStore on each invoke when which is 0. Any other which value
 * returns the activity's default CreationExtras instead.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class MainActivityViewModelSupplier extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {

    public final int which;

    public final MainActivity activity;

    public MainActivityViewModelSupplier(MainActivity mainActivity, int i) {
        super(0);
        this.which = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                return mainActivity.getViewModelStore();
            default:
                return mainActivity.getDefaultViewModelCreationExtras();
        }
    }
}
