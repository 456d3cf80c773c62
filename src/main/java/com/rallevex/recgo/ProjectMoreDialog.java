package com.rallevex.recgo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The "more" sheet of one project in the studio's project list (ProjectMenuAction 0): rename, copy
 * or delete it. Each button closes the sheet and runs its action; without actions (a sheet
 * restored after a configuration change) it closes at once.
 */
public final class ProjectMoreDialog extends BottomSheetDialogFragment {
    public ProjectMoreActions actions;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.custom_full_dialog_style);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.dialog_project_more, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (actions == null) {
            dismiss();
            return;
        }
        view.findViewById(R.id.btn_remane).setOnClickListener(v -> run(actions.renameAction));
        view.findViewById(R.id.btn_copy).setOnClickListener(v -> run(actions.copyAction));
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> run(actions.deleteAction));
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    private void run(Provider3 action) {
        dismiss();
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        actions = null;
    }
}
