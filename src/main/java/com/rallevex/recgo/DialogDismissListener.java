/*
 * Click listener that dismisses its AlertDialog. Each kind ends the same way, with the dialog
 * closed.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rallevex.player.ui.PreviewActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    /**
     * kind lets one class serve several buttons; whatever its value, a click dismisses the dialog.
     */
    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = PreviewActivity.INITIAL_STATE;
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
