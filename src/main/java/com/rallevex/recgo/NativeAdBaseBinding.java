/*
 * Typed holder for the four frame lines, each set once from the constructor. The zero passed to
 * the base class means the layout has no observed fields.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the record list's native ad content, layout B (AppLovin and AdMob): the four thin
 * lines framing the ad; the ad's own views are found by the ad SDK through their ids.
 */
public abstract class NativeAdBaseBinding extends BaseDataBinding {
    public final View lineBottom;
    public final View lineEnd;
    public final View lineStart;
    public final View lineTop;

    protected NativeAdBaseBinding(DataBindingComponent component, View root, View lineBottom, View lineEnd, View lineStart, View lineTop) {
        super(component, root, 0);
        this.lineBottom = lineBottom;
        this.lineEnd = lineEnd;
        this.lineStart = lineStart;
        this.lineTop = lineTop;
    }
}
