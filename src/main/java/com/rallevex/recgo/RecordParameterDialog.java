/*
 * Shows a bottom-sheet dialog of recording settings with resolution, bitrate and frame-rate
 * sliders bound to LiveData in the record controller's params. When its view is created, it lowers
 * any stored resolution or fps above a cap that depends on BillingHelper.canPurchase and saves the
 * lowered value on the IO dispatcher. It then fills each slider from params and attaches change
 * listeners, and finally sets and saves showParameter as true. recordContext must be set before
 * the view is created, or getRecordContext throws.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.slider.RangeSlider;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class RecordParameterDialog extends HiltBaseFragment2 {
    public RecordController recordContext;
    /**
     * Left at record_dialog_parameter, the dialog dismisses itself in onViewCreated, so the caller
     * must set another layout here, and also onChanged, before showing it.
     */
    public int layoutRes = R.layout.record_dialog_parameter;
    /**
     * Drawable put at the start of the 10800p, 2k, 90fps and 120fps labels when canPurchase is
     * true; 0 puts none.
     */
    public int iconRes;
    public Provider3 onChanged;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the full dialog theme.
        setStyle(0, R.style.DefFullDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(this.layoutRes, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Caps are slider values: resolution stays at 3 unless canPurchase lowers it to 1, and fps
        // is 4 when canPurchase and 6 otherwise.
        int maxResolution = 3;
        int maxFps = 4;
        if (this.layoutRes == R.layout.record_dialog_parameter || this.onChanged == null) {
            dismiss();
            return;
        }
        Dialog dialog = getDialog();
        // Opens the sheet fully expanded (state 3) and lets it be swiped away.
        if (dialog != null && (dialog instanceof BottomSheetDialog)) {
            ((BottomSheetDialog) dialog).getBehavior().setState(3);
            ((BottomSheetDialog) dialog).getBehavior().setHideable(true);
        }
        if (BillingHelper.canPurchase()) {
            for (Number number : (List<Number>) (List<?>) java.util.Arrays.asList(new Integer[]{Integer.valueOf(R.id.tv_10800p), Integer.valueOf(R.id.tv_2k), Integer.valueOf(R.id.tv_90fps), Integer.valueOf(R.id.tv_120fps)})) {
                ((TextView) view.findViewById(number.intValue())).setCompoundDrawablesRelativeWithIntrinsicBounds(this.iconRes, 0, 0, 0);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_bitrate);
        textView.setText(getString(R.string.formated_bitrate, getString(R.string.bitrate)));
        TextView textView2 = (TextView) view.findViewById(R.id.tv_framerate);
        textView2.setText(getString(R.string.formated_framerate, getString(R.string.framerate)));
        View backgroundView = view.findViewById(R.id.view_bg);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        gradientDrawable.setColor(ColorStateList.valueOf(-1));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Converts 10dp to pixels plus half a pixel; at density 3.0 the radius is 3.0 * 10 + 0.5 =
        // 30.5.
        gradientDrawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 10 + 0.5F);
        backgroundView.setBackground(gradientDrawable);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(5, this));
        View sizingView = view.findViewById(R.id.view_bg);
        Intrinsics.checkNotNullExpressionValue(sizingView, "findViewById(...)");
        // The sliders take the width of the background once it is laid out.
        if (sizingView.isLaidOut() && !sizingView.isLayoutRequested()) {
            ConstraintSet constraintSet = new ConstraintSet();
            // The cast requires the inflated root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            constraintSet.clone(constraintLayout);
            constraintSet.constrainWidth(R.id.slider_resolution, sizingView.getWidth());
            constraintSet.constrainWidth(R.id.slider_bitrate, sizingView.getWidth());
            constraintSet.constrainWidth(R.id.slider_framerate, sizingView.getWidth());
            constraintSet.applyTo(constraintLayout);
        } else {
            // Before layout the background's width is 0, so setting the widths is left to a
            // layout-change listener that is given the root view.
            sizingView.addOnLayoutChangeListener(new LayoutChangeListener(1, view));
        }
        RangeSlider rangeSlider = (RangeSlider) view.findViewById(R.id.slider_resolution);
        if (BillingHelper.canPurchase()) {
            maxResolution = 1;
        }
        // Example: canPurchase is true, so the cap is 1; a stored resolution of 2 is set to 1,
        // saved, and the slider starts at 1.
        Object resolution = ((MutableLiveData) getRecordContext().params.resolution).getValue();
        Intrinsics.checkNotNull(resolution);
        if (((Number) resolution).intValue() > maxResolution) {
            RecordParamsHolder recordParamsHolder = getRecordContext().params;
            ((MutableLiveData) recordParamsHolder.resolution).setValue(Integer.valueOf(maxResolution));
            // The LiveData is set before the save is launched, so the value read back below
            // already holds the cap while the save runs on IO in the params holder's scope.
            CoroutineLauncher.launch((CoroutineScope) recordParamsHolder.webView, Dispatchers.getIO(), null, new SaveResolutionTask(recordParamsHolder, maxResolution, null), 2);
        }
        Object resolution2 = ((MutableLiveData) getRecordContext().params.resolution).getValue();
        Intrinsics.checkNotNull(resolution2);
        // Read again after any lowering; min keeps the slider's starting value within the cap.
        rangeSlider.setValues(ArraysKt.toList(new float[]{Math.min(maxResolution, ((Number) resolution2).intValue())}));
        ThrottleTimestamp resolutionTime = new ThrottleTimestamp();
        // Each slider gets its own timestamp holder, set to the creation time and shared only with
        // that slider's listener.
        resolutionTime.timestamp = System.currentTimeMillis();
        SliderChangeListener sliderChangeListener = new SliderChangeListener(rangeSlider, maxResolution, this, resolutionTime);
        rangeSlider.addOnChangeListener(sliderChangeListener);
        RangeSlider rangeSlider2 = (RangeSlider) view.findViewById(R.id.slider_bitrate);
        Object bitrate = ((MutableLiveData) getRecordContext().params.bitrate).getValue();
        Intrinsics.checkNotNull(bitrate);
        // Bitrate has no cap, so the stored value is shown as it is.
        rangeSlider2.setValues(ArraysKt.toList(new float[]{((Number) bitrate).intValue()}));
        SliderChangeListener3 sliderChangeListener3 = new SliderChangeListener3(1, this);
        // The listener serves the audio player's Slider too, so it is adapted for this RangeSlider.
        rangeSlider2.addOnChangeListener((slider, value, fromUser) -> sliderChangeListener3.onValueChange(null, value, fromUser));
        RangeSlider rangeSlider3 = (RangeSlider) view.findViewById(R.id.slider_framerate);
        if (!BillingHelper.canPurchase()) {
            maxFps = 6;
        }
        Object fps = ((MutableLiveData) getRecordContext().params.fps).getValue();
        Intrinsics.checkNotNull(fps);
        if (((Number) fps).intValue() > maxFps) {
            RecordParamsHolder recordParamsHolder2 = getRecordContext().params;
            ((MutableLiveData) recordParamsHolder2.fps).setValue(Integer.valueOf(maxFps));
            CoroutineLauncher.launch((CoroutineScope) recordParamsHolder2.webView, Dispatchers.getIO(), null, new SaveFpsTask(recordParamsHolder2, maxFps, null), 2);
        }
        Object fps2 = ((MutableLiveData) getRecordContext().params.fps).getValue();
        Intrinsics.checkNotNull(fps2);
        rangeSlider3.setValues(ArraysKt.toList(new float[]{Math.min(maxFps, ((Number) fps2).intValue())}));
        ThrottleTimestamp fpsTime = new ThrottleTimestamp();
        fpsTime.timestamp = System.currentTimeMillis();
        // The timestamp comes before this dialog here, the reverse of the resolution listener, so
        // the other SliderChangeListener constructor is chosen.
        SliderChangeListener sliderChangeListener2 = new SliderChangeListener(rangeSlider3, maxFps, fpsTime, this);
        rangeSlider3.addOnChangeListener(sliderChangeListener2);
        RecordParamsHolder recordParamsHolder3 = getRecordContext().params;
        ((MutableLiveData) recordParamsHolder3.showParameter).setValue(Boolean.TRUE);
        // Runs each time the view is created, so showParameter is set to true and saved again on
        // every opening.
        CoroutineLauncher.launch((CoroutineScope) recordParamsHolder3.webView, Dispatchers.getIO(), null, new SaveShowParameterTask(recordParamsHolder3, true, null), 2);
    }

    public final RecordController getRecordContext() {
        RecordController recordContext = this.recordContext;
        if (recordContext == null) {
            // This helper always throws, so the throw below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("recordContext");
            throw null;
        }
        return recordContext;
    }
}
