/*
 * Looks up one view of an AudioPlayerActivity when invoked, and the mode passed to the constructor
 * chooses which view. As a Provider3 it does the lookup only when invoke is called, and it runs
 * findViewById again on each call because nothing is cached here.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

public final class AudioPlayerViewFinder implements Provider3 {
    public final int mode;
    public final AudioPlayerActivity activity;

    /**
     * The mode is fixed at construction, so each view to be found needs its own instance.
     */
    public AudioPlayerViewFinder(AudioPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Each branch finds a view by id and casts it to the expected widget type, and a view of
     * another type fails with ClassCastException. Modes 0 to 2 give the play, close and share
     * buttons, modes 4 to 6 the name, path and time text views, mode 7 the slider and mode 8 the
     * toolbar.
     */
    @Override
    public final Object invoke() {
        int i = this.mode;
        AudioPlayerActivity audioPlayerActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById = audioPlayerActivity.findViewById(R.id.btn_play);
                // Throws if the activity has no view with this id, instead of returning null.
                Intrinsics.checkNotNull(findViewById);
                return (MaterialButton) findViewById;
            case 1:
                int i3 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById2 = audioPlayerActivity.findViewById(R.id.btn_close);
                Intrinsics.checkNotNull(findViewById2);
                return (MaterialButton) findViewById2;
            case 2:
                int i4 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById3 = audioPlayerActivity.findViewById(R.id.btn_share);
                Intrinsics.checkNotNull(findViewById3);
                return (MaterialButton) findViewById3;
            // Unlike the other modes, the finish button is returned without a null check, so the
            // caller may receive null when the layout has no such view.
            case 3:
                int i5 = AudioPlayerActivity.INITIAL_ZERO;
                return (MaterialButton) audioPlayerActivity.findViewById(R.id.btn_finish);
            case 4:
                int i6 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById4 = audioPlayerActivity.findViewById(R.id.tv_name);
                Intrinsics.checkNotNull(findViewById4);
                return (TextView) findViewById4;
            case 5:
                int i7 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById5 = audioPlayerActivity.findViewById(R.id.tv_path);
                Intrinsics.checkNotNull(findViewById5);
                return (TextView) findViewById5;
            case 6:
                int i8 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById6 = audioPlayerActivity.findViewById(R.id.tv_time);
                Intrinsics.checkNotNull(findViewById6);
                return (TextView) findViewById6;
            case 7:
                int i9 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById7 = audioPlayerActivity.findViewById(R.id.seekbar);
                Intrinsics.checkNotNull(findViewById7);
                return (Slider) findViewById7;
            case 8:
                int i10 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById8 = audioPlayerActivity.findViewById(R.id.toolbar);
                Intrinsics.checkNotNull(findViewById8);
                return (View) findViewById8;
            // Any mode outside 0 to 8, negatives included, returns the bottom view.
            default:
                int i11 = AudioPlayerActivity.INITIAL_ZERO;
                View findViewById9 = audioPlayerActivity.findViewById(R.id.v_bottom);
                Intrinsics.checkNotNull(findViewById9);
                return (View) findViewById9;
        }
    }
}
