/*
 * Data binding for a VIP plan row. setViewModel stores the plan and marks bit 1, invalidateAll
 * sets the flags to 2, and both request a rebind. executeBindings clears the flags, then always
 * recolors the button and swaps the check drawable according to the selected flag. The plan's
 * texts, tag and converted-price box are applied only when a plan is present.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_vip_sku2 (a plan row of the VIP page): slot 1 the row button, 2 the yearly-plan
 * tag, 3 the check mark, 4 the plan name, 5 the price, 6 the converted-price box with its text in
 * 7, 8 and 10 the separators (9, a guideline in the first build's layout, is not mapped). The
 * button is red and the check shows while the row is selected; the converted price shows only when
 * there is one.
 */
public final class ItemVipSku2Binding extends ViewModelBinding {
    /**
     * Set and cleared under the binding's lock; executeBindings never reads it, so any nonzero
     * value only means a pass is due.
     */
    public long dirtyFlags;

    /** No view of item_vip_sku2 is looked up by id alone: every slot is a bound view's tag. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public ItemVipSku2Binding(DataBindingComponent component, View root, MaterialButton button, AppCompatImageView iconStart,
                              AppCompatImageView iconEnd, ConstraintLayout container, View divider, View separator,
                              AppCompatTextView subtitleText, AppCompatTextView bodyText, AppCompatTextView titleText) {
        super(component, root, button, iconStart, iconEnd, container, divider, separator, subtitleText, bodyText,
                titleText);
    }

    @Override
    public final void setViewModel(ActivityController viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Refuses every id; the plan is set through setViewModel.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ActivityController item = this.mViewModel;
        // safeUnbox maps a null mSelected to false, so a row with no selection state is drawn
        // unselected.
        boolean isSelected = safeUnbox(this.mSelected);
        this.button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(isSelected ? "#FFFF4140" : "#FF9E9E9E")));
        this.iconEnd.setImageResource(isSelected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        if (item != null) {
            // name is a string resource id; 0 means there is none, and the subtitle then keeps its
            // previous text.
            if (item.name != 0) {
                this.subtitleText.setText(item.name);
            }
            this.bodyText.setText(item.price);
            this.titleText.setText(item.convertedPrice);
            this.iconStart.setVisibility(item.isYearlyPlan() ? View.VISIBLE : View.GONE);
            // An empty convertedPrice hides the whole box: "" gives GONE and any text gives
            // VISIBLE.
            this.container.setVisibility(item.convertedPrice.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
