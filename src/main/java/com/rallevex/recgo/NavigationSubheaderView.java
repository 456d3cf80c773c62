/*
 * Menu subheader row: it inflates a layout holding one label, takes its text from a bound menu
 * item, and shows or hides itself from the item's visibility plus two expansion flags. The check,
 * enable, icon and title setters are no-ops, so only text styling and visibility react to the
 * menu.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class NavigationSubheaderView extends FrameLayout implements ExpandableMenuItem {
    public boolean expanded;
    public boolean onlyShowWhenExpanded;
    public MenuItemImpl itemData;
    /**
     * Kept so that setTextAppearance can reapply it, because an appearance may carry its own
     * color.
     */
    public ColorStateList textColor;

    public final TextView subheaderLabel;

    public NavigationSubheaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.m3_navigation_menu_subheader, this, true);
        this.subheaderLabel = (TextView) findViewById(R.id.navigation_menu_subheader_label);
    }

    @Override
    @Nullable
    public MenuItemImpl getItemData() {
        return this.itemData;
    }

    public void setCheckable(boolean z) {
    }

    public void setChecked(boolean z) {
    }

    @Override
    public void setEnabled(boolean z) {
    }

    @Override
    public void setExpanded(boolean z) {
        this.expanded = z;
        updateVisibility();
    }

    public void setIcon(@Nullable Drawable drawable) {
    }

    @Override
    public void setOnlyShowWhenExpanded(boolean z) {
        this.onlyShowWhenExpanded = z;
        updateVisibility();
    }

    public void setTextAppearance(@StyleRes int textAppearance) {
        this.subheaderLabel.setTextAppearance(textAppearance);
        // Reapplies the stored color after the appearance, which would otherwise override it; with
        // no stored color, the appearance's color stays.
        if (this.textColor != null) {
            this.subheaderLabel.setTextColor(this.textColor);
        }
    }

    public void setTextColor(@Nullable ColorStateList color) {
        // Passing null clears the stored color but leaves the label's current color as it is.
        this.textColor = color;
        if (color != null) {
            this.subheaderLabel.setTextColor(color);
        }
    }

    public void setTitle(@Nullable CharSequence title) {
    }

    public final void updateVisibility() {
        // Does nothing before bind. The row is visible only when the item is visible and the row
        // is either expanded or not limited to the expanded state: onlyShowWhenExpanded true with
        // expanded false gives GONE (8), and every other combination gives VISIBLE (0).
        if (this.itemData != null) {
            setVisibility((this.itemData.isVisible() && (this.expanded || !this.onlyShowWhenExpanded)) ? 0 : 8);
        }
    }

    @Override
    public final void bind(MenuItemImpl itemData) {
        // itemData must be assigned before updateVisibility, which does nothing while it is null;
        // a null argument throws at setCheckable.
        this.itemData = itemData;
        this.itemData.setCheckable(false);
        this.subheaderLabel.setText(itemData.Ä);
        updateVisibility();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
