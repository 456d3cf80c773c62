/*
 * Back-press handler whose behaviour is picked by an integer type fixed at construction. The
 * target object is cast to whatever class that type expects.
 */
package com.rallevex.recgo;

import androidx.activity.OnBackPressedCallback;

import com.rallevex.player.ui.edittool.EditToolView;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

public final class BackPressedAction extends OnBackPressedCallback {
    /**
     * 0 closes a BaseLayoutFragment panel, 1 closes a BackPanel, 2 stops a PipRecordFragment
     * recording, and any other value steps back through the video editor's tool modes.
     */
    public final int type;
    public final Object target;

    @Override
    public final void handleOnBackPressed() {
        switch (this.type) {
            case 0:
                BaseLayoutFragment panel = (BaseLayoutFragment) this.target;
                // The panel's cancel hook runs before its dismiss animation starts.
                panel.onCancelled();
                panel.dismissWithAnimation();
                return;
            case 1:
                BackPanel backPanel = (BackPanel) this.target;
                backPanel.onBackPressed();
                backPanel.dismiss();
                return;
            case 2:
                ((PipRecordFragment) this.target).stopRecording(true);
                return;
            default: {
                VideoEditActivity activity = (VideoEditActivity) this.target;
                VideoEditActivity.Companion companion = VideoEditActivity.Companion;
                EditToolView toolView = activity.getBinding().editToolView;
                // Step back to the previous tool, or the main tool when none is left
                EditMode mode = toolView.modeStack.poll();
                if (mode == null) {
                    mode = EditMode.MAIN;
                }
                // Example: with an empty mode stack, poll gives null, so the mode becomes MAIN; if
                // the editor is already in MAIN, there is no tool to leave and the activity's own
                // back action runs instead.
                if (toolView.editMode == mode) {
                    activity.onBackPressedAction();
                } else {
                    toolView.editMode = mode;
                    toolView.refreshMenu();
                }
                return;
            }
        }
    }

    public BackPressedAction(int i, Object obj) {
        // Passing true makes the callback enabled from the start, so it intercepts back presses as
        // soon as it is registered.
        super(true);
        this.type = i;
        this.target = obj;
    }
}
