/*
 * Routes a click by the kind fixed at construction: each case casts target to the type that case
 * needs, so a kind paired with a target of another type fails with ClassCastException only when
 * the view is clicked. Any kind not listed returns without doing anything.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener shared by many screens; the kind given with the target picks what a click does.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Final, so one listener always takes the same branch for its whole life.
     */
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // An onboarding page's next button: the pager moves on from that page.
                DismissAction next = ((OnboardingFragment) this.target).dismissAction;
                // A fragment with no dismissAction set makes the click a no-op rather than a
                // crash.
                if (next != null) {
                    next.invoke();
                }
                return;
            case 6:
                // RepairingDialog's cancel: the repair stops at its next sample and closes the dialog.
                ((UploadState) this.target).cancelled = true;
                return;
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
                // The close (or cancel) button of a dialog: CountDownDialog, DirectionDialog,
                // RecordParameterDialog, InjectableFragment, RecordTimerDialog, RenameDialogFragment.
                ((DialogFragment) this.target).dismiss();
                return;
            case 19:
                // WebActivity's close button.
                ((Activity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
