/*
 * Bottom-sheet dialog for setting a recording timer with hour and minute pickers. onAttach takes
 * the record controller from the application's generated component, so the application must
 * implement ComponentHolder. onViewCreated expands the sheet, gives it a rounded white background,
 * and wires the close, record and picker listeners. One listener instance serves both pickers.
 */
package com.rallevex.recgo;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

public final class RecordTimerDialog extends DialogFragment {
    /**
     * Null until onAttach runs.
     */
    public RecordController recordContext;
    /**
     * Read in onCreateView. Any layout put here must still contain every id looked up in
     * onViewCreated.
     */
    public int layoutRes = R.layout.record_dialog_timer;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        MultiInterfaceHolder component = (MultiInterfaceHolder) ((ComponentHolder) context.getApplicationContext()).generatedComponent();
        recordContext = (RecordController) component.lazySecond.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        this.setStyle(0, R.style.DialogSwitch);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(this.layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        // Other dialog types keep their default sheet behaviour.
        if (dialog != null && dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setState(3);
            ((BottomSheetDialog) dialog).getBehavior().setHideable(true);
        }
        View bgView = view.findViewById(R.id.view_bg);
        GradientDrawable shape = new GradientDrawable();
        // -1 is 0xFFFFFFFF, which is opaque white.
        shape.setColor(ColorStateList.valueOf(-1));
        android.content.Context ctx = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
        // The radius is 10dp plus 0.5 with no integer rounding, so at density 3 it is 30.5 px.
        shape.setCornerRadius(10 * ctx.getResources().getDisplayMetrics().density + 0.5f);
        bgView.setBackground(shape);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(8, this));
        view.findViewById(R.id.btn_record).setOnClickListener(new ClickListenerDispatcher(this, 4, view));
        SubtitleBufferPool listener = new SubtitleBufferPool(16, view);
        ((NumberPicker)view.findViewById(R.id.np_hour)).setOnValueChangedListener((NumberPicker.OnValueChangeListener)listener);
        ((NumberPicker)view.findViewById(R.id.np_min)).setOnValueChangedListener((NumberPicker.OnValueChangeListener)listener);
        // VIP users see the VIP badge icon on the record button in place of the layout's default.
        if (BillingHelper.INSTANCE.isVip()) {
            ((MaterialButton)view.findViewById(R.id.btn_record)).setIconResource(R.drawable.ic_vip_banner_tag);
        }
    }
}
