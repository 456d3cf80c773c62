package com.rallevex.recgo;

/**
 * Shows a progress value on the export dialog, posted to its progress view.
 */
public final class PostAlphaRunnable implements Runnable {
    public final ExportDialogFragment dialog;
    public final float value;
    public final int kind;

    public PostAlphaRunnable(ExportDialogFragment dialog, float value, int kind) {
        this.dialog = dialog;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        dialog.updateProgress(value);
    }
}
