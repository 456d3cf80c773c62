/*
 * Shows a full-screen rename dialog from dialog_rename and wires its cancel, clear and done
 * buttons to listener objects. After the view exists, it launches FocusInputCoroutine in the
 * lifecycle scope and registers a listener for the rename fragment result. The dismiss callback is
 * dropped once the dialog is dismissed.
 */
package com.rallevex.recgo;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class RenameDialogFragment extends DialogFragment {

    public String name = "";

    public ValueCallback3 dismissCallback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with the full-screen dialog theme.
        setStyle(0, R.style.custom_full_dialog_style);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_rename, viewGroup, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Nulled after super so nothing holds the callback past dismissal.
        dismissCallback = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new ClickListener(9, this));
        // launchWhenCreated waits until the lifecycle reaches CREATED and belongs to this
        // fragment's lifecycle scope.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new FocusInputCoroutine(view, this, null));
        view.findViewById(R.id.btn_clear).setOnClickListener(new ClearClickListener(view, 0));
        view.findViewById(R.id.btn_done).setOnClickListener(new ClickListenerDispatcher(view, 5, this));
        FragmentKt.setFragmentResultListener(this, "rename", (kotlin.jvm.functions.Function2) new ActionHandler2(view, 4, this));
    }
}
