/*
 * Refreshes the compress screen's size label on every range slider change. The shown size is
 * durationMillis times a factor chosen by the first value of the videoQuality slider.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public final class SliderChangeListener2 implements RangeSlider.OnChangeListener {
    public final VideoCompressActivity activity;
    public final long durationMillis;

    public SliderChangeListener2(VideoCompressActivity videoCompressActivity, long j) {
        this.activity = videoCompressActivity;
        this.durationMillis = j;
    }

    @Override
    public final void onValueChange(RangeSlider baseSlider, float f, boolean z) {
        double thumbInsetFromTrack;
        RangeSlider rangeSlider = (RangeSlider) baseSlider;
        VideoCompressActivity videoCompressActivity = this.activity;
        int i = VideoCompressActivity.DEFAULT_ZERO;
        CompressBinding binding = videoCompressActivity.binding;
        // binding is a late-initialized property; reading it before it is set throws instead of
        // returning null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.sizeLabel;
        double size = (double) this.durationMillis;
        // The slider value is truncated to int, so 1.9 counts as quality 1.
        int intValue = (int) ((Number) binding.videoQuality.getValues().get(0)).floatValue();
        // Quality 1 gives 0.6, quality 2 gives 0.83, and any other value gives 0.5. Example:
        // durationMillis 10,000,000 at quality 2 formats 8,300,000.
        if (intValue == 1) {
            thumbInsetFromTrack = 0.6d;
        } else if (intValue != 2) {
            thumbInsetFromTrack = 0.5d;
        } else {
            thumbInsetFromTrack = 0.83d;
        }
        textView.setText(CommentPrefs.formatBinarySize((long) (size * thumbInsetFromTrack)));
    }
}
