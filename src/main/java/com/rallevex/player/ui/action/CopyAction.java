/*
 * A copy recorded as an add: undo, redo, the fields and the positions come from AddAction, and
 * only the two toast messages differ, giving the copy messages instead of the type-based add
 * messages.
 */
package com.rallevex.player.ui.action;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.R;

@JsonClass(generateAdapter = true)
public final class CopyAction extends AddAction {
    public CopyAction(Track track, Clip clip, int trackIndex, int clipIndex) {
        super(track, clip, trackIndex, clipIndex);
    }

    @Override
    public final int getRedoToastRes() {
        return R.string.redo_copy_toast;
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_copy_toast;
    }
}
