/*
 * Binds one plan row of the VIP list: the row button, the plan name, the price and the yearly-plan
 * icon. The public constructor collects the five views of the inflated row, hands four of them to
 * the parent binding and keeps the price text itself. setModel sets bit 1 and requests a rebind.
 * executeBindings then tints the button from the selected flag and fills the texts and the icon
 * from the model.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_vip_sku (a plan row of the VIP page): slot 1 the row button, 2 the plan name,
 * 3 the price, 4 the yearly-plan icon. The button is red while the row is selected.
 */
public final class ItemVipSkuBinding extends ActionButtonBinding {
    private final AppCompatTextView priceText;
    public long dirtyFlags;

    public ItemVipSkuBinding(DataBindingComponent component, View root) {
        // mapBindings gathers the root's tagged views into an array of 5 slots, with no includes
        // and no id table, and the private constructor reads that array by slot.
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private ItemVipSkuBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialButton) bindings[1], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2]);
        this.priceText = (AppCompatTextView) bindings[3];
        // -1 marks everything pending; invalidateAll at the end replaces it with 2 and requests
        // the first bind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        this.priceText.setTag(null);
        this.icon.setTag(null);
        // setRootTag links the root back to this binding once the mapping tags on the child views
        // have been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(ActivityController model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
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
        ActivityController item = this.model;
        // A null selected counts as not selected.
        boolean isSelected = safeUnbox(this.selected);
        this.button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(isSelected ? "#FFFF4140" : "#FF9E9E9E")));
        // Without a model the texts and the icon keep their previous state.
        if (item != null) {
            if (item.name != 0) {
                this.label.setText(item.name);
            }
            this.priceText.setText(item.price);
            // GONE rather than INVISIBLE, so in rows of other plans the icon takes no space.
            this.icon.setVisibility(item.isYearlyPlan() ? View.VISIBLE : View.GONE);
        }
    }
}
