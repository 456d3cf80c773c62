/*
 * Handles clicks on PipRecordFragment's two buttons. Stop hands off to stopRecording(true). Pause
 * toggles the fragment's recorder between playing and stopped, but it resumes the recorder only
 * while the fragment still records.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * The buttons of PipRecordFragment: kind 0 is stop (ends the recording and closes the fragment),
 * kind 1 is pause, which halts the timeline under the camera or lets it run again.
 */
public final class PipClickListener implements View.OnClickListener {
    public final PipRecordFragment fragment;
    public final int kind;

    public PipClickListener(PipRecordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.stopRecording(true);
            return;
        }
        MediaPlayer2 recorder = fragment.recorder;
        if (recorder.isPlaying()) {
            recorder.stop();
        } else if (fragment.recording) {
            recorder.play();
        }
        // The selected state is read back from the recorder after the toggle. A pause pressed
        // after recording has ended starts nothing and leaves the button selected.
        view.setSelected(!recorder.isPlaying());
    }
}
