package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_vip_sku2_christmas (a plan row of the holiday VIP page): slot 1 the row button,
 * 2 the plan name, 3 the price. The button is red while the row is selected.
 */
public final class ItemVipSku2ChristmasBinding extends ItemBinding {
    private final MaterialButton button;
    private final AppCompatTextView nameText;
    private final AppCompatTextView priceText;
    public long dirtyFlags;

    public ItemVipSku2ChristmasBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private ItemVipSku2ChristmasBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.button = (MaterialButton) bindings[1];
        this.nameText = (AppCompatTextView) bindings[2];
        this.priceText = (AppCompatTextView) bindings[3];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(ActivityController viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ActivityController item = this.mViewModel;
        this.button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(safeUnbox(this.mSelected) ? "#FFFF4140" : "#FF9E9E9E")));
        if (item != null) {
            if (item.name != 0) {
                this.nameText.setText(item.name);
            }
            this.priceText.setText(item.price);
        }
    }
}
