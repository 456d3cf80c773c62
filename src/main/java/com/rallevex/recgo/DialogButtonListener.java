/*
 * Handles clicks on a CustomAlertDialog's two buttons: index 0 reports false to the dismiss
 * callback, and any other index reports true. Both then dismiss the dialog.
 */
package com.rallevex.recgo;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int index;
    public final CustomAlertDialog owner;

    public DialogButtonListener(CustomAlertDialog fragment, int index) {
        this.index = index;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                CustomAlertDialog fragment = this.owner;
                ValueCallback3 callback = fragment.dismissCallback;

                // The callback is optional. It runs before dismissal, and the dialog is dismissed
                // even when no callback is set.
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }

                fragment.dismiss();
                return;
            default:
                fragment = this.owner;
                callback = fragment.dismissCallback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }

                fragment.dismiss();
                return;
        }
    }
}
