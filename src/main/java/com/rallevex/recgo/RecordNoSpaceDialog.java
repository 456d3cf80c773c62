/*
 * Frameless dialog fragment with a white rounded background and a done button, which cannot be
 * dismissed by touching outside it. When it is dismissed while hosted by
 * PermissionRequestActivity, it puts the recording controller of that activity's float menu
 * service back to IDLE and finishes the activity.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

public final class RecordNoSpaceDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is STYLE_NO_FRAME, so the theme and the inflated layout supply all the visible
        // framing.
        setStyle(2, R.style.DefTransparentDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        // Not attached to container; the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.record_dialog_not_space, container, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog,"dialog");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Other hosts only dismiss.
        if (context instanceof PermissionRequestActivity) {
            BaseFloatMenuService service = ((PermissionRequestActivity) context).getFloatMenuService();
            // With no float menu service the state reset is skipped, but the activity is still
            // finished.
            if (service != null) {
                RecordController r = service.getRecordContext();

                r.setState(RecordState.IDLE, true);
            }

            ((PermissionRequestActivity) context).finish();
        }
        // Runs last, after any state reset and finish, for every host.
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view,"view");
        super.onViewCreated(view, bundle);
        GradientDrawable xmlDrawable = new GradientDrawable();
        xmlDrawable.setColor(ColorStateList.valueOf(Color.WHITE));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Radius is 10 dp converted to pixels plus 0.5; at density 3.0 this gives 30.5.
        xmlDrawable.setCornerRadius((TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics())) + 0.5f);
        view.setBackground(xmlDrawable);
        // The done button's click goes to ClickActionListener(29, this).
        view.findViewById(R.id.btn_done).setOnClickListener(new ClickActionListener(29, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Only outside touches are blocked; the dialog can still be dismissed by other means, and
        // onDismiss then runs as usual.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
