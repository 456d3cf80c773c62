/*
 * When a dialog attached to MainActivity is cancelled, asks the cached helper in RecgoStore to
 * clear the save files for that activity.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;

import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public ExitDialogCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RecgoStore.cachedHelper.clearSaveFiles(this.activity);
    }
}
