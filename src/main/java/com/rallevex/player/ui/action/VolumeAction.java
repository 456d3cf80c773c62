/*
 * Sets one volume on either a single clip or every clip of a track, keeping each overwritten
 * volume in oldVolumes so that undo can restore them.
 */
package com.rallevex.player.ui.action;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.R;

import java.util.ArrayList;

/**
 * 音量动作
 */

@JsonClass(generateAdapter = true)
public final class VolumeAction extends BaseAction {

     public Track track;
     public Clip clip;
    public final float volume;
    public final boolean applyAll;
    public ArrayList<Float> oldVolumes;

    public VolumeAction(Track track, Clip clip, float volume, boolean applyAll) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.track = track;
        this.clip = clip;
        this.volume = volume;
        this.applyAll = applyAll;
        this.oldVolumes = new ArrayList<>();
    }

    @Override
    public void redo() {
        // Clearing first stops repeated redo calls from appending to the old snapshot.
        oldVolumes.clear();

        if (applyAll) {
            // Snapshots follow track order; for example, volumes 0.5 and 1.0 with a volume of 0.2
            // give oldVolumes [0.5, 1.0] and leave both clips at 0.2.
            for (Clip clip : track.getClips()) {
                oldVolumes.add(clip.getVolume());
                clip.setVolume(volume);
            }
        }else  {
            oldVolumes.add(clip.getVolume());
            clip.setVolume(volume);
        }
    }

    @Override
    public int getRedoToastRes() {
        return R.string.redo_volume_toast;
    }

    @Override
    public int getUndoToastRes() {
        return R.string.undo_volume_toast;
    }

    @Override
    public void undo() {
        // Undo needs a prior redo and the same clip list, because entries are restored by
        // position; added, removed or reordered clips would get the wrong volume or cause an index
        // error.
        if (applyAll) {
            int index = 0;
            for (Clip clip : track.getClips()) {
                clip.setVolume(oldVolumes.get(index));
                index++;
            }
        } else {
            clip.setVolume(oldVolumes.get(0));
        }
    }
}
