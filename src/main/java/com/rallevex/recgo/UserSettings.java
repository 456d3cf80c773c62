/*
 * Dispatches MainActivity callbacks by kind through one ValueCallback3. Only kind 5 is handled;
 * any other kind throws.
 */
package com.rallevex.recgo;

import android.provider.Settings;

import com.rallevex.recgo.ui.activity.main.MainActivity;

/**
 * MainActivity's callbacks, picked by kind. 5: the answer of the start-up overlay permission tip;
 * once the permission is granted, the floating menu service is started again so it can show.
 */
public final class UserSettings implements ValueCallback3 {
    public final MainActivity activity;
    public final int kind;

    public UserSettings(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 5:
                // The granted answer alone is not enough: the overlay permission is checked again
                // before the service restarts.
                if (obj == ActionItem.GRANTED && Settings.canDrawOverlays(activity)) {
                    activity.startFloatMenuService();
                }
                // Returns Unit, as a Kotlin function would.
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
