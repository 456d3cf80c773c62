/*
 * Bottom-sheet dialog with a star rating and later and submit buttons, reporting its showing and
 * taps to Analytics2. It cannot be closed by back press or outside tap, so it closes only through
 * its handlers or the dismiss in onViewCreated. The listener must be set before the view is built,
 * or the dialog dismisses itself at once; onDismissCallback, when set, runs after each dismissal.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevex.utils.view.RatingBar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class CustomReviewDialog extends BottomSheetDialogFragment {
    public Function2 listener;
    public Provider3 onDismissCallback;
    public String popupSource = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The showing is logged only when a source was set; with the default empty string no event
        // is sent.
        if (this.popupSource.length() > 0) {
            String source = this.popupSource;
            Analytics2 analytics = Analytics2.INSTANCE;
            Context contextRequireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            analytics.logEventWithLocale(contextRequireContext, "PopupCountForCustomReview", "" + source);
        }
        setCancelable(false);
        // The style must be set here in onCreate, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.custom_full_dialog_style);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_custom_review1, viewGroup, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The callback runs after the parent's dismiss handling and is skipped when unset.
        super.onDismiss(dialogInterface);
        Provider3 dismissCallback = this.onDismissCallback;
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without a listener no handlers are attached and the dialog closes at once.
        if (this.listener == null) {
            dismiss();
            return;
        }
        View laterButton = view.findViewById(R.id.btn_later);
        // Each view is wired only if the layout contains it; 400L is passed as the debounce
        // interval for the button clicks.
        if (laterButton != null) {
            ViewUtils.setDebouncedClickListener(laterButton, 400L, new LambdaDispatcher(12, this));
        }
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.stars);
        if (ratingBar != null) {
            ratingBar.setOnRatingChangeListener(new ViewHolderFactory(view, 0));
        }
        View submitButton = view.findViewById(R.id.btn_submit);
        if (submitButton != null) {
            ViewUtils.setDebouncedClickListener(submitButton, 400L, new DispatchingFunction(view, 2, this));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        final Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        // Attaches a show listener to the dialog the parent created and returns that same dialog.
        dialogOnCreateDialog.setOnShowListener(new OnShowListener(0));
        return dialogOnCreateDialog;
    }

    /**
     * Logs one tap event whose value is the given string; requireContext throws if the fragment is
     * not attached.
     */
    public final void reportTap(String str) {
        Analytics2 analytics2 = Analytics2.INSTANCE;
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        analytics2.logEventWithLocale(contextRequireContext, "OperationCustomReviewPopupTap", "" + str);
    }
}
