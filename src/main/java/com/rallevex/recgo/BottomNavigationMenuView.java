package com.rallevex.recgo;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;

import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Gives Material's NavigationBarItemView the bottom-navigation item layout and default margin
 * resource ids. Measurement is left to the base class.
 */
public final class BottomNavigationMenuView extends NavigationBarItemView {

    public BottomNavigationMenuView(Context context) {
        super(context);
    }

    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0,0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
