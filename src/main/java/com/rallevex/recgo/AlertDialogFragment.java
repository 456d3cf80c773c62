/*
 * Supplies this DialogFragment's dialog and forwards cancel events to cancelListener when one is
 * set. onCreateDialog prefers an externally assigned dialog, and otherwise builds one empty
 * AlertDialog and caches it.
 */
package com.rallevex.recgo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // An assigned dialog is returned at once, so setShowsDialog(false) and the AlertDialog
        // creation below are both skipped.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        setShowsDialog(false);
        // The AlertDialog is built only on the first call, so later calls return the same
        // instance.
        if (this.alertDialog == null) {
            Context context = getContext();
            DensityUtils.checkNotNull(context);
            this.alertDialog = new AlertDialog.Builder(context).create();
        }
        return this.alertDialog;
    }
}
