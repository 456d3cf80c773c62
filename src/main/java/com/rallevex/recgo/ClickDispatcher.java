package com.rallevex.recgo;

import android.view.View;

/**
 * Routes a row click to one of the holder's callback actions for the item captured at bind time.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final RecordViewHolder owner;
    public final ProjectItem item;

    public ClickDispatcher(RecordViewHolder recordViewHolder, ProjectItem item, int mode) {
        this.mode = mode;
        this.owner = recordViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 uses firstAction and every other mode uses secondAction. A null action makes the
        // click do nothing.
        switch (this.mode) {
            case 0:
                ProjectMenuAction firstAction = this.owner.callback.firstAction;
                if (firstAction != null) {
                    firstAction.invoke(this.item);
                    return;
                }
                return;
            default:
                ProjectMenuAction secondAction = this.owner.callback.secondAction;
                if (secondAction != null) {
                    secondAction.invoke(this.item);
                    return;
                }
                return;
        }
    }
}
