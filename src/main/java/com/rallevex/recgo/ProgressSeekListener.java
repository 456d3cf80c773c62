/*
 * Turns user drags on a SeekBar into speed updates on OverlayState. Changes made by code are
 * ignored, and the touch callbacks only check their argument.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.widget.SeekBar;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final OverlayState listener;

    public ProgressSeekListener(OverlayState state) {
        this.listener = state;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar,"seekBar");
        // Progress maps linearly to speed: 0 gives 25, and 15 gives 100.
        int speed = (progress * 5) + 25;
        if(fromUser){
            listener.updateSpeed(speed,true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar,"seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar,"seekBar");
    }

}
