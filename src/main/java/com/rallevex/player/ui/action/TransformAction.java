/*
 * Records a clip's translation, scale and rotation before and after an edit. redo applies the new
 * transform and undo applies the old one, both through applyTransform, which writes all four
 * values onto the same clip.
 */
package com.rallevex.player.ui.action;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.TextSource;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.R;

/**
 * 变换动作：修改 Clip 的位移、缩放和旋转
 */
@JsonClass(generateAdapter = true)
public final class TransformAction extends BaseAction {

    public Clip clip;
    public final com.rallevex.recgo.ClipTransform oldTransform;
    public final com.rallevex.recgo.ClipTransform newTransform;

    public TransformAction(Clip clip, com.rallevex.recgo.ClipTransform oldTransform, com.rallevex.recgo.ClipTransform newTransform) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        Intrinsics.checkNotNullParameter(oldTransform, "oldTransform");
        Intrinsics.checkNotNullParameter(newTransform, "newTransform");
        this.clip = clip;
        this.oldTransform = oldTransform;
        this.newTransform = newTransform;
    }

    @Override
    public void redo() {
        applyTransform(newTransform);
    }

    @Override
    public int getRedoToastRes() {
        // When the old and new scale are equal the edit counts as a move, so the drag-named string
        // is shown instead of the transform one; undo uses the same test.
        return oldTransform.scale == newTransform.scale ? R.string.redo_drag_no_video_toast : R.string.redo_transform_toast;
    }

    @Override
    public int getUndoToastRes() {
        return oldTransform.scale == newTransform.scale ? R.string.undo_drag_no_video_toast : R.string.undo_transform_toast;
    }

    @Override
    public void undo() {
        applyTransform(oldTransform);
    }

    public final void applyTransform(com.rallevex.recgo.ClipTransform transform) {
        clip.setTranslateX(transform.translateX);
        clip.setTranslateY(transform.translateY);
        clip.setScale(transform.scale);
        clip.setDegree(transform.rotate);
        // A text clip must have a text source, or checkNotNull throws; the source's version is
        // raised after the geometry is written.
        if (clip.getType() == ClipType.TEXT) {
            TextSource text = clip.getMediaSource().getTextSource();
            Intrinsics.checkNotNull(text);
            text.increateVersion();
        }
    }
}
