/*
 * Starts a PipRecordFragment's recording: it sets the fragment's recording flag, clears the
 * recorder's stopped flag, starts playback and posts the fragment's ticker. run never reads kind,
 * and target must be the fragment.
 */
package com.rallevex.recgo;

/**
 * PipRecordFragment's starter (kind 26): the timeline plays from the recording's start under the
 * camera box and the fragment's ticker begins.
 */
public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        PipRecordFragment fragment = (PipRecordFragment) target;
        MediaPlayer2 recorder = fragment.recorder;
        // The flag is set before the ticker is posted, so a ticker that checks recording sees it
        // as running on its first tick.
        fragment.recording = true;
        recorder.stopped = false;
        recorder.play();
        fragment.binding.progressBar.post(fragment.ticker);
    }
}
