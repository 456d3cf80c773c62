/*
 * Holds the views of one plan row in the holiday VIP list and copies the row's selected state and
 * its plan's name and price onto them. setSelected and setViewModel store their value, set a dirty
 * bit under the object's lock and request a rebind; invalidateAll sets a bit of its own.
 * executeBindings later clears every bit and writes all values again from the stored fields,
 * whichever bits were set. The typed setters are the only way in, because setVariable accepts no
 * variable id.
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
 * Binding of item_vip_sku2_christmas (a plan row of the holiday VIP page): slot 1 the row button,
 * 2 and 7 the check and tag images, 3 the plan name, 4 the price, 5 the converted-price box with
 * its text in 6. The button is red while the row is selected.
 */
public final class ItemVipSku2ChristmasBinding extends ItemBinding {
    /** No view of item_vip_sku2_christmas is looked up by id alone: every slot is a bound view's tag. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final MaterialButton button;
    public final AppCompatImageView ivSkuTag;
    public final AppCompatImageView ivSkuCheck;
    public final ConstraintLayout clConverted;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView convertedText;
    /**
     * Pending-change bits: 1 for selected, 2 for the view model and 4 for everything; zero means
     * nothing waits, which is what hasPendingBindings reports.
     */
    public long dirtyFlags;

    // The separator and bottom views (slots 9 and 10) are not part of this layout; nothing reads them.
    public ItemVipSku2ChristmasBinding(DataBindingComponent component, View root, MaterialButton button,
                                       AppCompatImageView ivSkuTag, AppCompatImageView ivSkuCheck,
                                       ConstraintLayout clConverted, View bottomView, View separatorView,
                                       AppCompatTextView nameText, AppCompatTextView priceText,
                                       AppCompatTextView convertedText) {
        // The 0 passed up is the number of observable fields this binding watches, so only the
        // setters trigger a rebind.
        super(component, root, 0);
        this.button = button;
        this.ivSkuTag = ivSkuTag;
        this.ivSkuCheck = ivSkuCheck;
        this.clConverted = clConverted;
        this.nameText = nameText;
        this.priceText = priceText;
        this.convertedText = convertedText;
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
        // The bits are cleared under the lock before the values are read. A setter that runs
        // during the binding therefore sets its bit again and requests another pass, and its
        // change is not lost.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ActivityController item = this.mViewModel;
        // safeUnbox turns a null selected into false, so a row that was never set takes the
        // unselected tint; the tint is parsed and applied on every pass.
        this.button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(safeUnbox(this.mSelected) ? "#FFFF4140" : "#FF9E9E9E")));
        // With no view model the texts keep whatever they showed before.
        if (item != null) {
            // name is a string resource id; a zero id is skipped because setText with id 0 finds
            // no resource, so the old name stays.
            if (item.name != 0) {
                this.nameText.setText(item.name);
            }
            this.priceText.setText(item.price);
        }
    }
}
