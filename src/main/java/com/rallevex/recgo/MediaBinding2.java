/*
 * Data binding base for a layout holding a MaterialButton, a ViewPager2, a ConstraintLayout and a
 * BottomNavigationView. Each view is kept as a final field for direct access.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public abstract class MediaBinding2 extends BaseDataBinding {

    public final MaterialButton button;
    public final ViewPager2 pager;
    public final BottomNavigationView navigation;
    public final ConstraintLayout layout;

    /**
     * The parameter order puts layout before navigation, unlike the field order, so callers must
     * pass arguments in parameter order; the parent receives 0 as its third argument.
     */
    public MediaBinding2(DataBindingComponent component, View root, MaterialButton button, ViewPager2 pager, ConstraintLayout layout, BottomNavigationView navigation
    ) {
        super(component, root, 0);
        this.button = button;
        this.pager = pager;
        this.layout = layout;
        this.navigation = navigation;
    }
}
