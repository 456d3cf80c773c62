/*
 * Bottom sheet dialog fragment showing a project's "more" menu, inflated from dialog_project_more
 * with the custom_full_dialog_style theme. It gives the close, rename, save and delete buttons one
 * ProjectMoreClickListener type each. The instances differ only by the integer 0 to 3 passed with
 * the fragment. A DialogShowListener is attached to the created dialog, and the binding field is
 * cleared on dismiss.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ProjectMoreDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public ProjectMoreActions binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed; it must be set here,
        // before the dialog is built.
        setStyle(0, R.style.custom_full_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the view to the fragment machinery rather than adding it
        // to container now.
        return inflater.inflate(R.layout.dialog_project_more, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Clearing binding on dismiss drops the fragment's reference to it once the sheet closes.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_close).setOnClickListener(new ProjectMoreClickListener(this, 0));
        view.findViewById(R.id.btn_remane).setOnClickListener(new ProjectMoreClickListener(this, 1));
        view.findViewById(R.id.btn_save).setOnClickListener(new ProjectMoreClickListener(this, 2));
        view.findViewById(R.id.btn_delete).setOnClickListener(new ProjectMoreClickListener(this, 3));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener can only be attached after super.onCreateDialog has built the dialog.
        dialog.setOnShowListener(new DialogShowListener(3));
        return dialog;
    }
}
