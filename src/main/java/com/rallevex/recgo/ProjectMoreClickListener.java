/*
 * Click handler that reads the dialog's actions, dismisses the dialog, then runs the action the
 * kind selects, if there is one.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * The buttons of a project's "more" sheet (ProjectMoreDialogFragment): kind 0 closes it; 1, 2 and 3
 * close it and run the project's rename, copy (save as a new project) or delete action.
 */
public final class ProjectMoreClickListener implements View.OnClickListener {
    public final ProjectMoreDialogFragment dialog;
    public final int kind;

    public ProjectMoreClickListener(ProjectMoreDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ProjectMoreActions actions = dialog.binding;
        dialog.dismiss();
        // Kind 0, any kind above 3, and a null action all stop after the dismiss.
        if (actions == null) {
            return;
        }
        Provider3 action = kind == 1 ? actions.renameAction : kind == 2 ? actions.copyAction : kind == 3 ? actions.deleteAction : null;
        if (action != null) {
            action.invoke();
        }
    }
}
