/*
 * Runnable that pushes one fixed progress value to one of three dialog types. The kind picks the
 * cast, so the caller must pair each kind with its matching dialog or run throws
 * ClassCastException.
 */
package com.rallevex.recgo;

/**
 * Shows a progress value on a progress dialog, posted to its progress view: kind 3 the repair
 * dialog (RepairCallback), 1 the save-a-copy dialog (ButtonHolder), otherwise the export dialog.
 */
public final class PostAlphaRunnable implements Runnable {
    public final Object dialog;
    public final float value;
    public final int kind;

    public PostAlphaRunnable(Object dialog, float value, int kind) {
        this.dialog = dialog;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 and 3, including 0 and 2, goes to the export dialog.
        if (kind == 3) {
            ((RepairingDialog) dialog).updateProgress(value);
        } else if (kind == 1) {
            ((ButtonHolder) dialog).updateProgress(value);
        } else {
            ((ExportDialogFragment) dialog).updateProgress(value);
        }
    }
}
