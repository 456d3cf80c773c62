/*
 * Acts on the kind set at construction: get builds a MultiInterfaceHolder from the Application for
 * kind 18 and throws for any other kind, while onComplete casts target to Dialog without checking
 * kind. A target of the wrong type fails with ClassCastException when it is called.
 */
package com.rallevex.recgo;

import android.app.Application;
import android.app.Dialog;
import android.widget.Toast;

/**
 * One class for several small callbacks; kind picks the branch and target must be of the type that branch
 * casts to. 17: the end of a video compress export (target its CompressProgressDialog). 18: supplies the
 * application's generated component.
 */
public final class ClipRangeListener {
    public final int kind;
    public final Object target;

    public ClipRangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object get() {
        switch (kind) {
            case 18:
                return new MultiInterfaceHolder((Application) target);
            default:
                throw new IllegalStateException("ClipRangeListener kind " + kind + " supplies nothing");
        }
    }

    /**
     * Kind 17: the compress export stopped without a result, cancelled (error null) or failed. Runs
     * on the export thread, so the dialog is closed on its own thread; a failure is told in a toast.
     */
    public void onComplete(Throwable error, boolean isRender) {
        Dialog dialog = (Dialog) target;
        if (error != null) {
            error.printStackTrace();
        }
        // Posting through the decor view runs the toast and the dismiss on the thread that owns
        // the dialog; a null error closes the dialog with no toast.
        dialog.getWindow().getDecorView().post(() -> {
            if (error != null) {
                Toast.makeText(dialog.getContext(), R.string.export_failed, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });
    }
}
