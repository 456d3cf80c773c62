/*
 * Undo/redo action that changes nothing: undo and redo have empty bodies and both toast resource
 * getters return 0, which Android never assigns as a resource id.
 */
package com.rallevex.recgo;

import com.rallevex.player.ui.action.BaseAction;

public final class PlaceholderAction extends BaseAction {
    @Override // com.rallevex.player.ui.action.BaseAction
    public final int getRedoToastRes() {
        return 0;
    }

    @Override // com.rallevex.player.ui.action.BaseAction
    public final void redo() {
    }

    @Override // com.rallevex.player.ui.action.BaseAction
    public final void undo() {
    }

    @Override // com.rallevex.player.ui.action.BaseAction
    public final int getUndoToastRes() {
        return 0;
    }
}
