/*
 * PipRecordFragment posts this runnable to switch its pause button. Kind 0 only hides the button.
 * Any other kind shows it and runs the fragment's starter, unless the fragment has lost its view.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * Posted by PipRecordFragment: kind 1 (300 ms after the view is made) shows the pause button and
 * starts the run; kind 0 (after a stop) hides the pause button again.
 */
public final class PipRecordRunnable implements Runnable {
    public final PipRecordFragment fragment;
    public final int kind;

    public PipRecordRunnable(PipRecordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.binding.pauseButton.setVisibility(View.INVISIBLE);
            return;
        }
        // A fragment that went away within the 300 ms starts nothing.
        if (fragment.getView() == null) {
            return;
        }
        fragment.binding.pauseButton.setVisibility(View.VISIBLE);
        // The starter runs only after the button is visible, so the pause control is present for
        // the whole run.
        fragment.starter.run();
    }
}
