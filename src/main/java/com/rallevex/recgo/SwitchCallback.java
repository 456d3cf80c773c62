/*
 * Polls a PipRecordFragment's recorder while a recording runs. Each run reports the current
 * position and end time to the progress listener, then reposts itself on the progress bar 100 ms
 * later. Once recording is false, nothing is reposted and the loop ends.
 */
package com.rallevex.recgo;

/**
 * PipRecordFragment's ticker (kind 23): while the recording runs it hands the player's position to
 * the fragment's progress listener (which stops the recording at the end) every 100 ms.
 */
public final class SwitchCallback implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        PipRecordFragment fragment = (PipRecordFragment) target;
        if (!fragment.recording) {
            return;
        }
        MediaPlayer2 recorder = fragment.recorder;
        fragment.progressListener.onProgress(recorder, recorder.getCurrentPosition(), recorder.endTime);
        // Recording is checked again after the listener call, so if the listener has ended the
        // recording no further tick is queued.
        if (fragment.recording) {
            fragment.binding.progressBar.postDelayed(this, 100);
        }
    }
}
