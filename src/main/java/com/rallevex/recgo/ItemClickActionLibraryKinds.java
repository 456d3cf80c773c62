/*
 * Click handler keyed by mode. onClick switches on mode and casts target to the type that mode
 * expects, using position as the clicked row. Only mode 6 has a case, so any other mode makes a
 * click do nothing. All three fields must be set before onClick, since target is cast without a
 * check.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ui.PlaybackSpeedAdapter;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

/**
 * Uncalled library-internal kinds moved out of ItemClickAction: mode 6, the speed row click of
 * ExoPlayer's StyledPlayerControlView (its private PlaybackSpeedAdapter, setPlaybackSpeed and
 * settingsWindow); nothing builds ItemClickAction with mode 6. Left out of the build
 * (P11-platform-library-copies).
 */
final class ItemClickActionLibraryKinds {
    public int mode;
    public Object target;
    public int position;

    public final void onClick() {
        switch (this.mode) {
                    case 6: {
                        PlaybackSpeedAdapter playerControl = (PlaybackSpeedAdapter) target;
                        StyledPlayerControlView view2 = playerControl.controlView;
                        if (position != playerControl.selectedIndex) {
                            // Speeds are stored multiplied by 100, so 150 becomes 1.5f. Picking
                            // the current speed leaves it unchanged.
                            view2.setPlaybackSpeed(((float) playerControl.playbackSpeedsMultBy100[position]) / 100.0f);
                        }
                        // The settings window closes on every click, even when the speed did not
                        // change.
                        view2.settingsWindow.dismiss();
                    }
                    break;
        }
    }
}
