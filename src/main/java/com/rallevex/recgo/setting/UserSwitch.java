/*
 * A switch that records whether the user has touched it and holds a two-argument callback in a
 * field. The shorter constructors pass a mask to the four-argument one, which decides whether the
 * attribute set is kept and always applies switchStyle. After inflation, a CheckChangeListener
 * built with this switch becomes its checked-change listener. Every touch is reported to
 * DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo.setting;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import kotlin.jvm.functions.Function2;

import com.rallevex.recgo.CheckChangeListener;
import com.rallevex.recgo.R;

public final class UserSwitch extends SwitchCompat {
    /**
     * Set to true by the first touch event and never cleared in this class, so once true it stays
     * true for the life of the switch.
     */
    public boolean touched;
    public Function2 onCheckChanged;

    public UserSwitch(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the attribute set is null here anyway.
        this(context, null, 6, 0);
    }

    public UserSwitch(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves bit 2 clear (4 & 2 = 0), so the given attribute set is passed on.
        this(context, attributeSet, 4, 0);
    }

    public UserSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Bit 2 of the mask drops the attribute set; the style is always switchStyle
    public UserSwitch(Context context, AttributeSet attributeSet, int mask, int i2) {
        this(context, (mask & 2) != 0 ? null : attributeSet, R.attr.switchStyle);
    }

    public final Function2 getOnCheckChanged() {
        return this.onCheckChanged;
    }

    public final void setOnCheckChanged(Function2 onCheckChanged) {
        this.onCheckChanged = onCheckChanged;
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for switches inflated from XML, so a switch built in code gets
        // no listener from here.
        setOnCheckedChangeListener(new CheckChangeListener(this, 1));
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        this.touched = true;
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
