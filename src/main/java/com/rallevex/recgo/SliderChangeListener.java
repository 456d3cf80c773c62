/*
 * Reacts to a record-settings slider in RecordParameterDialog, and the chosen constructor fixes
 * caseId: the first handles resolution and the second frame rate. A user-driven change to a locked
 * index snaps the slider back and calls the dialog's onChanged at most once per 200 ms. Any other
 * user-driven change logs the chosen label, stores the index in the record params' LiveData and
 * launches a background save task. Changes not made by the user are ignored.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.slider.RangeSlider;

public final class SliderChangeListener implements RangeSlider.OnChangeListener {
    public final int caseId;
    public final RecordParameterDialog dialog;
    public final RangeSlider slider;
    public final ThrottleTimestamp throttle;
    public final int limit;

    @Override
    public final void onValueChange(RangeSlider rangeSlider, float f, boolean z) {
        String str;
        RecordParameterDialog fragment = this.dialog;
        RangeSlider targetSlider = this.slider;
        ThrottleTimestamp throttleHelper = this.throttle;
        int limitValue = this.limit;
        switch (this.caseId) {
            case 0:
                // z is the listener's fromUser flag. The setValues calls below change the value in
                // code, re-enter this method with z false and stop here instead of looping.
                if (z) {
                    // The slider value is truncated to an index, so both 2.0 and 2.7 give 2.
                    int i = (int) f;
                    // For a user who is not VIP, resolution index 2 or higher is locked, so the slider
                    // snaps back to the smaller of limit and the current resolution, and onChanged
                    // fires.
                    if (BillingHelper.canPurchase() && i >= 2) {
                        Object resolution = ((MutableLiveData) fragment.getRecordContext().params.resolution).getValue();
                        Intrinsics.checkNotNull(resolution);
                        // Example: with limit 1 and a stored resolution of 3, a locked pick of 4
                        // snaps to 1.0; with limit 3 and a stored resolution of 1, it also snaps
                        // to 1.0. The stored value must be non-null or the check above throws.
                        targetSlider.setValues(kotlin.collections.ArraysKt.toList(new float[]{Math.min((float) limitValue, (float) ((Number) resolution).intValue())}));
                        // onChanged runs, and the shared timestamp updates, only when at least 200
                        // ms have passed since the last accepted call, so a burst of locked picks
                        // triggers it once. A null onChanged is skipped.
                        if (System.currentTimeMillis() - throttleHelper.timestamp >= 200) {
                            throttleHelper.timestamp = System.currentTimeMillis();
                            Provider3 p3 = fragment.onChanged;
                            if (p3 != null) {
                                p3.invoke();
                            }
                        }
                    } else {
                        Analytics2 analytics = Analytics2.INSTANCE;
                        Context requireContext = fragment.requireContext();
                        // Indexes 0 to 4 map to labels from 480P to 4k; any other index is logged
                        // as "0".
                        switch (i) {
                            case 0:
                                str = "480P";
                                break;
                            case 1:
                                str = "720P";
                                break;
                            case 2:
                                str = "1080P";
                                break;
                            case 3:
                                str = "2K";
                                break;
                            case 4:
                                str = "4k";
                                break;
                            default:
                                str = "0";
                                break;
                        }
                        analytics.logEventWithLocale(requireContext, "record_param", str);
                        RecordParamsHolder params = fragment.getRecordContext().params;
                        ((MutableLiveData) params.resolution).setValue(Integer.valueOf(i));
                        CoroutineLauncher.launch((kotlinx.coroutines.CoroutineScope) params.webView, kotlinx.coroutines.Dispatchers.getIO(), null, new SaveResolutionTask(params, i, null), 2);
                    }
                }
                return;
            default:
                if (z) {
                    // Uses the same truncation as the resolution branch, but here indexes 5 and 6
                    // are the locked ones.
                    int i2 = (int) f;
                    // For a user who is not VIP, frame-rate index 5 or higher (90F and 120F) is locked
                    // and the slider snaps to limit.
                    if (BillingHelper.canPurchase() && i2 >= 5) {
                        // Unlike the resolution branch, the snap target is limit alone, without
                        // comparing it with the stored frame rate. For example, limit 4 and a pick
                        // of 6 give 4.0.
                        targetSlider.setValues(kotlin.collections.ArraysKt.toList(new float[]{limitValue}));
                        if (System.currentTimeMillis() - throttleHelper.timestamp >= 200) {
                            throttleHelper.timestamp = System.currentTimeMillis();
                            Provider3 p32 = fragment.onChanged;
                            if (p32 != null) {
                                p32.invoke();
                            }
                        }
                    } else {
                        String str2 = "0";
                        // str2 starts as "0", so an index above 6 keeps that label, while 0 to 6
                        // map to 24F through 120F.
                        switch (i2) {
                            case 0:
                                str2 = "24F";
                                break;
                            case 1:
                                str2 = "25F";
                                break;
                            case 2:
                                str2 = "30F";
                                break;
                            case 3:
                                str2 = "50F";
                                break;
                            case 4:
                                str2 = "60F";
                                break;
                            case 5:
                                str2 = "90F";
                                break;
                            case 6:
                                str2 = "120F";
                                break;
                        }
                        Analytics2 analytics2 = Analytics2.INSTANCE;
                        Context requireContext2 = fragment.requireContext();
                        analytics2.logEventWithLocale(requireContext2, "record_param", str2);
                        RecordParamsHolder params2 = fragment.getRecordContext().params;
                        ((MutableLiveData) params2.fps).setValue(Integer.valueOf(i2));
                        CoroutineLauncher.launch((kotlinx.coroutines.CoroutineScope) params2.webView, kotlinx.coroutines.Dispatchers.getIO(), null, new SaveFpsTask(params2, i2, null), 2);
                    }
                }
                return;
        }
    }

    /**
     * Sets caseId 0 for resolution. Its parameter order (slider, limit, dialog, throttle) is the
     * only thing that sets it apart from the frame-rate constructor.
     */
    public SliderChangeListener(RangeSlider rangeSlider, int i, RecordParameterDialog recordParameterDialog, ThrottleTimestamp throttleTimestamp) {
        this.caseId = 0;
        this.slider = rangeSlider;
        this.limit = i;
        this.dialog = recordParameterDialog;
        this.throttle = throttleTimestamp;
    }

    /**
     * Sets caseId 1 for frame rate and takes the throttle before the dialog, so the argument order
     * chooses the behavior.
     */
    public SliderChangeListener(RangeSlider rangeSlider, int i, ThrottleTimestamp throttleTimestamp, RecordParameterDialog recordParameterDialog) {
        this.caseId = 1;
        this.slider = rangeSlider;
        this.limit = i;
        this.throttle = throttleTimestamp;
        this.dialog = recordParameterDialog;
    }
}
