/*
 * A callback, chosen by kind, that reacts to a tip's button. Only kind 1 with the DONE1 action
 * acts, by opening the device storage settings. Every call returns Unit.
 */
package com.rallevex.recgo;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/**
 * Hears the answer of the repair flow's disk-space tip (AdStatusCallback, kind 1): its done button
 * opens the storage settings, where the user frees the space the tip names; closing does nothing.
 */
public final class RepairClickListener implements ValueCallback3 {
    public final FragmentActivity activity;
    public final int kind;

    public RepairClickListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind == 1 && obj == ActionItem.DONE1) {
            // The resolveActivity check matters because startActivity throws
            // ActivityNotFoundException when no activity handles the action.
            Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            // Not every device has the screen; the tip then just closes.
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(intent);
            }
        }
        return Unit.INSTANCE;
    }
}
