/*
 * Abstract data binding that keeps three child views of its root; both constructors pass 0 to
 * ViewDataBinding, so it tracks no observable local fields.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeViewBinding extends ViewDataBinding {

    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public ThreeViewBinding(DataBindingComponent component, View root, View firstView,
                            View secondView, View thirdView) {
        super(component, root, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Parameter order differs from the other constructor: the ConstraintLayout comes first and
     * becomes thirdView, so callers must pass views in this order.
     */
    public ThreeViewBinding(DataBindingComponent component, View root, ConstraintLayout thirdView,
                            View firstView, View secondView) {
        super(component, root, 0);
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
