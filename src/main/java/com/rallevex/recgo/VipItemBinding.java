/*
 * Data binding for a VIP plan row: it copies the view model's name, prices and yearly flag into
 * text and visibility, and picks icon and tint from a boolean selection flag. Setters and
 * invalidateAll only set bits in dirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

public final class VipItemBinding extends RecordingControlsBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bit 1 marks the view model changed, 4 means everything, and bit 2 is read together with 4
     * for the selection; executeBindings adds 8 and 32 for the unselected and 16 and 64 for the
     * selected resources.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.tv_name_position, 8);

        viewIds.put(R.id.line_bottom, 9);
    }

    public VipItemBinding(DataBindingComponent component, View root, MaterialButton button, AppCompatImageView firstImage, AppCompatImageView secondImage, ConstraintLayout layout, View divider, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(component, root, button, firstImage, secondImage, layout, divider, firstText, secondText, thirdText);
    }

    @Override
    public final void setViewModel(ActivityController viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            // Snapshot and clear under the lock so a change made during binding sets bits for the
            // next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ActivityController item = this.viewModel;
        Boolean selected = this.isRecording;
        int tintColor = 0;

        String convertedPrice;
        boolean yearlyPlan;
        boolean hasConvertedPrice;
        int nameRes;
        String price;
        // Bits 1 or 4 refresh the row text; with no view model, texts fall back to null, nameRes
        // to 0 and both flags to false.
        if ((dirty & 5L) != 0L && item != null) {
            convertedPrice = item.convertedPrice;
            yearlyPlan = item.isYearlyPlan();
            hasConvertedPrice = item.convertedPrice.length() > 0;
            nameRes = item.name;
            price = item.price;
        } else {
            convertedPrice = null;
            price = null;
            yearlyPlan = false;
            hasConvertedPrice = false;
            nameRes = 0;
        }

        long selectionDirty = dirty & 6L;
        boolean isSelected;
        if (selectionDirty != 0L) {
            // A null Boolean unboxes to false.
            isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectionDirty != 0L) {
                if (isSelected) {
                    // 80 = 16|64 selects the selected icon and color, 40 = 8|32 the unselected
                    // ones. Example: after invalidateAll dirty is 4, so with isRecording true
                    // dirty becomes 84 and the selected icon and vip_page2_selected tint are
                    // applied.
                    dirty |= 80L;
                } else {
                    dirty |= 40L;
                }
            }
        } else {
            isSelected = false;
        }

        int unselectedIcon;
        if ((dirty & 8L) != 0L) {
            unselectedIcon = R.drawable.ic_vip_page2_item1_unselected;
        } else {
            unselectedIcon = 0;
        }

        int selectedIcon;
        if ((dirty & 16L) != 0L) {
            selectedIcon = R.drawable.ic_vip_page2_item1_selected;
        } else {
            selectedIcon = 0;
        }

        int selectedColor;
        if ((64L & dirty) != 0L) {
            selectedColor = R.color.vip_page2_selected;
        } else {
            selectedColor = 0;
        }

        int unselectedColor;
        if ((32L & dirty) != 0L) {
            unselectedColor = R.color.vip_page2_unselected;
        } else {
            unselectedColor = 0;
        }

        long bindDirty = 6L & dirty;
        int icon;
        if (bindDirty != 0L) {
            if (isSelected) {
                icon = selectedIcon;
            } else {
                icon = unselectedIcon;
            }

            if (!isSelected) {
                tintColor = unselectedColor;
            } else {
                tintColor = selectedColor;
            }
        } else {
            icon = 0;
        }

        if (bindDirty != 0L) {
            // Tint and icon change only on a selection change or full invalidation, never on a
            // view model change alone.
            CoroutineLauncher.setBackgroundTint(tintColor, this.stopButton);
            AppCompatImageView imageView = this.recordIcon;
            Intrinsics.checkNotNullParameter(imageView, "appCompatImageView");
            imageView.setImageResource(icon);
        }

        if ((5L & dirty) != 0L) {
            ContextUtils.setVisible(this.pauseIcon, yearlyPlan);
            ContextUtils.setVisible(this.rootLayout, hasConvertedPrice);
            this.durationText.setText(nameRes);
            TextViewBindingAdapter.setText(this.sizeText, price);
            TextViewBindingAdapter.setText(this.titleText, convertedPrice);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit 4, which satisfies both the 5 and 6 masks in
            // executeBindings.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    // Variable 5 is the row's view model.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id is reported as not handled.
        if (variableId != 5) {
            return false;
        }
        setViewModel((ActivityController) variable);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
