/*
 * Exchanges a clip's cut range with a stored copy and reworks the transitions around it on a video
 * track. redo trades the media and source start and end times between the clip and oldClip.
 * rebuildOverlays then either collects transition splits for the clip and its predecessor or, on
 * the next call, applies the collected ones and clears them. Since undo calls redo, successive
 * calls alternate between the two states. Each call refreshes the track, redraws the timeline and
 * refreshes the player.
 */
package com.rallevex.player.ui.action;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.AppState;
import com.rallevex.recgo.TransitionInfo;
import com.rallevex.recgo.R;

import java.util.ArrayList;

@JsonClass(generateAdapter = true)
public final class TimeChangingCutAction extends BaseAction {
    public Track track;
    public Clip clip;
    public Clip oldClip;
    public final transient AppState renderHelper;
    public final ArrayList pendingItems;

    public TimeChangingCutAction(Track track, Clip clip, Clip oldClip) {
        super();
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(clip, "clip");
        Intrinsics.checkNotNullParameter(oldClip, "oldClip");
        this.track = track;
        this.clip = clip;
        this.oldClip = oldClip;
        this.renderHelper = new AppState(17);
        this.pendingItems = new ArrayList();
    }

    // Swaps the clip's cut range with the stored one, so redo and undo are the same step.
    @Override
    public final void redo() {
        // The copy must be taken before the setters overwrite the clip, so that oldClip ends up
        // holding the range that was just replaced. Example: a clip at start 2, end 5 with oldClip
        // at 0, 8 becomes 0, 8 and oldClip becomes 2, 5, and the next call swaps them back.
        Clip copy = this.clip.copyWithNewId();
        this.clip.setMediaStart(this.oldClip.getMediaStart());
        this.clip.setMediaEnd(this.oldClip.getMediaEnd());
        this.clip.setSourceStartTimeUs(this.oldClip.getSourceStartTimeUs());
        this.clip.setSourceEndTimeUs(this.oldClip.getSourceEndTimeUs());
        this.oldClip = copy;
        rebuildOverlays();
        getPreviewActivity().refreshTrack(this.track);
        getPreviewActivity().getBinding().timeLineView.invalidate();
        getPreviewActivity().getPlayer().refresh();
    }

    @Override
    public final int getRedoToastRes() {
        return R.string.redo_time_changing_cut_toast;
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_time_changing_cut_toast;
    }

    @Override
    public final void undo() {
        redo();
    }

    public final void rebuildOverlays() {
        if (this.track.getType() != TrackType.VIDEO) {
            return;
        }
        // A non-empty list means the previous call collected transitions, so this call applies
        // them instead of computing new ones.
        ArrayList arrayList = this.pendingItems;
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object item = arrayList.get(i);
                i++;
                this.renderHelper.getClass();
                AppState.applyTransition((TransitionInfo) item);
            }
            arrayList.clear();
            getPreviewActivity().refreshTrack(this.track);
            return;
        }
        // Read after the swap, so this is the duration of the range just set, and the same value
        // is also used for the preceding clip.
        long durationUs = this.clip.getDurationUs();
        Clip clip = this.clip;
        this.renderHelper.getClass();
        TransitionInfo overlay = AppState.splitTransition(clip, durationUs);
        if (overlay != null) {
            arrayList.add(overlay);
        }
        int indexOf = this.track.getClips().indexOf(this.clip);
        // indexOf gives 0 for the first clip and -1 if the clip is not in the track, and both
        // cases skip the preceding clip.
        if (indexOf > 0) {
            TransitionInfo previousOverlay = AppState.splitTransition(this.track.getClips().get(indexOf - 1), durationUs);
            if (previousOverlay != null) {
                arrayList.add(previousOverlay);
            }
        }
        if (!arrayList.isEmpty()) {
            getPreviewActivity().refreshTrack(this.track);
        }
    }
}
