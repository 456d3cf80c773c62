/*
 * Base type for undoable edits, giving no-op undo and redo and a 0 toast resource that subclasses
 * override.
 */
package com.rallevex.player.ui.action;

import com.rallevex.player.ui.PreviewActivity;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class BaseAction {
    /**
     * Transient, so it is left out of JSON; subclasses call through it in undo and redo, so it
     * must be set before either runs.
     */
    public transient PreviewActivity previewActivity;

    public final PreviewActivity getPreviewActivity() {
        return previewActivity;
    }

    public int getUndoToastRes() {
        return 0;
    }

    public int getRedoToastRes() {
        return 0;
    }

    public void redo() {}

    public void undo() {}
}
