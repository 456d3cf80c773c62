/*
 * Records a change of the timeline's background canvas settings, keeping both the settings before
 * and after. undo hands the old settings to the timeline and redo the new ones, each through
 * updateRawBackgroundCanvas, so the two methods mirror each other.
 */
package com.rallevex.player.ui.action;

import com.rallevex.player.model.BackgroundCanvasParams;
import com.rallevex.player.ui.PreviewActivity;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.R;

@JsonClass(generateAdapter = true)
public final class AspectRatioAction extends BaseAction {
    /**
     * The state restored by undo; newAspectRatio is the one redo applies.
     */
    public final BackgroundCanvasParams oldAspectRatio;
    public final BackgroundCanvasParams newAspectRatio;

    public AspectRatioAction(BackgroundCanvasParams oldAspectRatio, BackgroundCanvasParams newAspectRatio) {
        this.oldAspectRatio = oldAspectRatio;
        this.newAspectRatio = newAspectRatio;
    }

    @Override
    public final void undo() {
        PreviewActivity previewActivity = this.getPreviewActivity();

        BackgroundCanvasParams backgroundCanvasParams = oldAspectRatio;
        previewActivity.getPlayer().getTimeline().updateRawBackgroundCanvas(backgroundCanvasParams);
    }

    @Override
    public final void redo() {
        PreviewActivity previewActivity = this.getPreviewActivity();

        BackgroundCanvasParams backgroundCanvasParams = newAspectRatio;
        previewActivity.getPlayer().getTimeline().updateRawBackgroundCanvas(backgroundCanvasParams);
    }

    @Override
    public final int getRedoToastRes() {
        // Both directions report fixed aspect ratio messages, whatever the values involved.
        return R.string.redo_aspect_ratio_toast;
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_aspect_ratio_toast;
    }
}
