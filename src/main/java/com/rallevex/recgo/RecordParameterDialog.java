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

import com.google.android.material.slider.RangeSlider;

import java.util.List;

/**
 * Dialog for the recording resolution, bitrate and frame rate sliders.
 */
public final class RecordParameterDialog extends zx {
    public RecordController recordContext;
    public int layoutRes = R.layout.record_dialog_parameter;
    public int iconRes;
    public su onChanged;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Ë(0, R.style.DefFullDialogStyle);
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
        int maxResolution = 3;
        int maxFps = 4;
        // With the default layout or no change listener, the dialog dismisses itself straight
        // away.
        if (this.layoutRes == R.layout.record_dialog_parameter || this.onChanged == null) {
            Å();
            return;
        }
        Dialog dialog = this.Ô;
        // Sets the bottom sheet behavior to state 3 and sets its å flag to true.
        if (dialog != null && (dialog instanceof Kb)) {
            ((Kb) dialog).Å().ä(3);
            ((Kb) dialog).Å().å = true;
        }
        // Puts the badge icon on the premium options when billing says badges should be shown.
        if (BillingHelper.shouldShowBadges()) {
            for (Number number : (List<Number>) df.ß(new Integer[]{Integer.valueOf(R.id.tv_10800p), Integer.valueOf(R.id.tv_2k), Integer.valueOf(R.id.tv_90fps), Integer.valueOf(R.id.tv_120fps)})) {
                ((TextView) view.findViewById(number.intValue())).setCompoundDrawablesRelativeWithIntrinsicBounds(this.iconRes, 0, 0, 0);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_bitrate);
        textView.setText(getString(R.string.formated_bitrate, getString(R.string.bitrate)));
        TextView textView2 = (TextView) view.findViewById(R.id.tv_framerate);
        textView2.setText(getString(R.string.formated_framerate, getString(R.string.framerate)));
        View backgroundView = view.findViewById(R.id.view_bg);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ColorStateList.valueOf(-1));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Converts 10 dp to pixels, rounded up from .5. For example, at density 2.75 this gives
        // 28.
        gradientDrawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 10 + 0.5F);
        backgroundView.setBackground(gradientDrawable);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(5, this));
        View sizingView = view.findViewById(R.id.view_bg);
        Intrinsics.checkNotNullExpressionValue(sizingView, "findViewById(...)");
        // The sliders take the width of the background once it is laid out.
        if (sizingView.isLaidOut() && !sizingView.isLayoutRequested()) {
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            constraintSet.Â(constraintLayout);
            constraintSet.Å(R.id.slider_resolution, sizingView.getWidth());
            constraintSet.Å(R.id.slider_bitrate, sizingView.getWidth());
            constraintSet.Å(R.id.slider_framerate, sizingView.getWidth());
            constraintSet.À(constraintLayout);
        } else {
            sizingView.addOnLayoutChangeListener(new LayoutChangeListener(1, view));
        }
        RangeSlider rangeSlider = (RangeSlider) view.findViewById(R.id.slider_resolution);
        // Limited users are capped at resolution index 1 instead of 3.
        if (BillingHelper.isLimited()) {
            maxResolution = 1;
        }
        Object resolution = ((MutableLiveData) getRecordContext().showParameter.resolution).getValue();
        Intrinsics.checkNotNull(resolution);
        // A stored value above the cap is lowered and saved, so the slider never shows a value it
        // cannot hold.
        if (((Number) resolution).intValue() > maxResolution) {
            RecordParamsHolder recordParamsHolder = getRecordContext().showParameter;
            ((MutableLiveData) recordParamsHolder.resolution).Ë(Integer.valueOf(maxResolution));
            xv.Ý((Sg) recordParamsHolder.webView, Fm.À, null, new SaveResolutionTask(recordParamsHolder, maxResolution, null), 2);
        }
        Object resolution2 = ((MutableLiveData) getRecordContext().showParameter.resolution).getValue();
        Intrinsics.checkNotNull(resolution2);
        // The min repeats the cap in case the stored value has not updated yet.
        rangeSlider.setValues(R3.d(new float[]{Math.min(maxResolution, ((Number) resolution2).intValue())}));
        // Records when the slider was set up. The listener receives this time with the cap.
        AU resolutionTime = new AU();
        resolutionTime.É = System.currentTimeMillis();
        SliderChangeListener sliderChangeListener = new SliderChangeListener(rangeSlider, maxResolution, this, resolutionTime);
        rangeSlider.Õ.add(sliderChangeListener);
        RangeSlider rangeSlider2 = (RangeSlider) view.findViewById(R.id.slider_bitrate);
        Object bitrate = ((MutableLiveData) getRecordContext().showParameter.bitrate).getValue();
        Intrinsics.checkNotNull(bitrate);
        rangeSlider2.setValues(R3.d(new float[]{((Number) bitrate).intValue()}));
        SliderChangeListener3 sliderChangeListener3 = new SliderChangeListener3(1, this);
        rangeSlider2.Õ.add(sliderChangeListener3);
        RangeSlider rangeSlider3 = (RangeSlider) view.findViewById(R.id.slider_framerate);
        // Frame rate is capped at index 4 for limited users and 6 otherwise.
        if (!BillingHelper.isLimited()) {
            maxFps = 6;
        }
        Object fps = ((MutableLiveData) getRecordContext().showParameter.fps).getValue();
        Intrinsics.checkNotNull(fps);
        if (((Number) fps).intValue() > maxFps) {
            RecordParamsHolder recordParamsHolder2 = getRecordContext().showParameter;
            ((MutableLiveData) recordParamsHolder2.fps).Ë(Integer.valueOf(maxFps));
            xv.Ý((Sg) recordParamsHolder2.webView, Fm.À, null, new SaveFpsTask(recordParamsHolder2, maxFps, null), 2);
        }
        Object fps2 = ((MutableLiveData) getRecordContext().showParameter.fps).getValue();
        Intrinsics.checkNotNull(fps2);
        rangeSlider3.setValues(R3.d(new float[]{Math.min(maxFps, ((Number) fps2).intValue())}));
        AU fpsTime = new AU();
        fpsTime.É = System.currentTimeMillis();
        SliderChangeListener sliderChangeListener2 = new SliderChangeListener(rangeSlider3, maxFps, fpsTime, this);
        rangeSlider3.Õ.add(sliderChangeListener2);
        // Marks the parameter panel as shown and saves that choice.
        RecordParamsHolder recordParamsHolder3 = getRecordContext().showParameter;
        ((MutableLiveData) recordParamsHolder3.showParameter).Ë(Boolean.TRUE);
        xv.Ý((Sg) recordParamsHolder3.webView, Fm.À, null, new SaveShowParameterTask(recordParamsHolder3, true, null), 2);
    }

    /**
     * Throws if recordContext has not been assigned before use.
     */
    public final RecordController getRecordContext() {
        RecordController recordContext = this.recordContext;
        if (recordContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordContext");
            throw null;
        }
        return recordContext;
    }
}
