/*
 * Runnable that computes one interpolated progress value and hands it to a dialog. It takes
 * state.value as the start and counter.value as the elapsed milliseconds. It reads both when it
 * runs, not when it is built, so changes made between posting and running are used.
 */
package com.rallevex.recgo;

/**
 * One step of an animated progress jump, posted to the progress view: after counter.value of
 * durationMs milliseconds the dialog shows the matching point between the last reached value and
 * target. kind 1 is the save-a-copy dialog (ButtonHolder), otherwise the export dialog.
 */
public final class PostProgressRunnable implements Runnable {
    public final Object dialog;
    public final ProgressState state;
    public final float target;
    public final CounterRef counter;
    public final long durationMs;
    public final int kind;

    public PostProgressRunnable(Object dialog, ProgressState state, float target, CounterRef counter, long durationMs, int kind) {
        this.dialog = dialog;
        this.state = state;
        this.target = target;
        this.counter = counter;
        this.durationMs = durationMs;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Example: from 0.2 to 0.45 over 300 ms, the step at 150 ms shows 0.325.
        float start = state.value;
        // This is linear interpolation in float. A counter.value past durationMs overshoots
        // target, and a durationMs of 0 gives Infinity or NaN instead of throwing.
        float value = start + (target - start) * counter.value / durationMs;
        // Kind 1 goes to ButtonHolder; every other kind is cast to ExportDialogFragment.
        if (kind == 1) {
            ((ButtonHolder) dialog).updateProgress(value);
        } else {
            ((ExportDialogFragment) dialog).updateProgress(value);
        }
    }
}
