/*
 * Base bottom sheet that inflates the language dialog layout through data binding and keeps the
 * binding only while the view exists.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseLanguageDialog extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView, so subclasses may use it only between those
     * two calls.
     */
    public ViewDataBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflatedView;
        Object obj;
        try {
            // Any Throwable here, including checkNotNull failing on a null binding, is caught and
            // turned into a failure value.
            ViewDataBinding created = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_language, container, false));
            this.binding = created;
            Intrinsics.checkNotNull(created);
            obj = created.getRoot();
        } catch (Throwable e) {
            obj = kotlin.ResultKt.createFailure(e);
        }
        // Falls back to a plain inflation when binding failed
        inflatedView = (View) (obj instanceof kotlin.Result.Failure ? null : obj);
        // On failure the same layout is inflated again without binding, so the view still appears
        // but binding does not refer to it.
        return inflatedView != null ? inflatedView : inflater.inflate(R.layout.dialog_language, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
