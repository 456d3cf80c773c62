/*
 * Handles clicks on the two buttons of a privacy dialog, with type choosing the button. Type 0
 * runs the primary callback held on the fragment's binding and leaves the dialog open. Any other
 * type runs the secondary callback, if one is set, and then dismisses the dialog.
 */
package com.rallevex.recgo;

import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {

    public final int type;
    public final PrivacyDialogFragment fragment;

    public DialogClickListener2(PrivacyDialogFragment privacyDialogFragment, int type) {
        this.type = type;
        this.fragment = privacyDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionFunction actionFunction;
        switch (this.type) {
            case 0:
                MessengerHolder messengerHolder = this.fragment.binding;
                // Does nothing when either the binding or its primary callback is null.
                if (messengerHolder == null || (actionFunction = (ActionFunction) messengerHolder.primaryCallback) == null) {
                    return;
                }
                actionFunction.invoke();
                return;
            default:
                PrivacyDialogFragment privacyDialogFragment = this.fragment;
                MessengerHolder messengerHolder2 = privacyDialogFragment.binding;
                if (messengerHolder2 != null) {
                    MultiActionFunction multiActionFunction = (MultiActionFunction) messengerHolder2.secondaryCallback;
                    if (multiActionFunction != null) {
                        multiActionFunction.invoke();
                    }
                }
                // Dismisses the dialog even when there is no binding or no secondary callback.
                privacyDialogFragment.dismiss();
                return;
        }
    }
}
