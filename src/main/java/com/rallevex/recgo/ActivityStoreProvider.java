/*
 * Supplies one of two values from a PlayerActivity, chosen by the kind fixed at construction: kind
 * 0 yields the activity's ViewModelStore and any other kind yields its default ViewModel creation
 * extras.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.player.PlayerActivity;

public final class ActivityStoreProvider extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final int kind;
    public final PlayerActivity activity;

    public ActivityStoreProvider(PlayerActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched, so every other kind, negative ones included, falls to the
        // creation-extras branch.
        switch (this.kind) {
            case 0:
                PlayerActivity safeActivity0 = this.activity;
                return safeActivity0.getViewModelStore();
            default:
                PlayerActivity safeActivity1 = this.activity;
                return safeActivity1.getDefaultViewModelCreationExtras();
        }
    }
}
