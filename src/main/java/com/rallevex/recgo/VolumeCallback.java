/*
 * Applies a volume change to one clip on the preview screen and, on request, hands a VolumeAction
 * to the activity's action manager.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.action.VolumeAction;

public final class VolumeCallback implements VolumeListener {
    public final Clip clip;

    public final PreviewActivity activity;

    public VolumeCallback(final Clip clip, final PreviewActivity activity) {
        this.clip = clip;
        this.activity = activity;
    }

    @Override
    public final void applyVolume(final Float originalVolume, final Float newVolume, final Boolean actionOption, final Boolean recordAction, final Boolean restore) {
        // All three Boolean flags are unboxed, so a null flag throws NullPointerException. The
        // non-restore path also seeks to the clip's media start and starts playback, while restore
        // only puts back the original volume.
        if (!restore) {
            this.clip.setVolume(newVolume);
            this.activity.getPlayer().seekTo(this.clip.getMediaStart());
            this.activity.startPlayback();
        } else {
            this.clip.setVolume(originalVolume);
        }
        // An action is created only when both the current track and the current clip are set. It
        // always carries newVolume, even when restore is true.
        if (recordAction) {
            final Track track = this.activity.currentTrack;
            if (track != null) {
                final Clip currentClip = this.activity.currentClip;
                if (currentClip != null) {
                    final ActionManager manager = this.activity.actionManager;
                    if (manager == null) {
                        // This throws when actionManager was never initialized, so the throw null
                        // after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                        throw null;
                    }
                    final VolumeAction action = new VolumeAction(track, currentClip, newVolume, actionOption.booleanValue());
                    manager.execute(this.activity, action);
                    action.redo();
                }
            }
        }
    }
}
