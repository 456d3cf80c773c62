/*
 * Data-binding class for a compress screen layout. It maps view ids to binding slots, hands the
 * found views to the base class and, when bindings run, only sets the spacer's visibility from
 * mIsPremium. Pending work is a dirty-flag bitmask read and written under the instance lock.
 * invalidateAll sets the flags and requests a rebind, which later calls executeBindings.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

public final class CompressBindingImpl extends CompressBinding {

    /**
     * Holds slots 2 to 18 only; slots 0 and 1 are read in the constructor as the root
     * ConstraintLayout and the spacer, whose tags are then cleared.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_tool_bar, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_export, 4);
        sViewsWithIds.put(R.id.preview, 5);
        sViewsWithIds.put(R.id.btn_stop, 6);
        sViewsWithIds.put(R.id.btn_play, 7);
        sViewsWithIds.put(R.id.layer_bottom, 8);
        sViewsWithIds.put(R.id.v_bottom, 9);
        sViewsWithIds.put(R.id.tv_quality, 10);
        sViewsWithIds.put(R.id.slider, 11);
        sViewsWithIds.put(R.id.tv_low, 12);
        sViewsWithIds.put(R.id.tv_medium, 13);
        sViewsWithIds.put(R.id.tv_high, 14);
        sViewsWithIds.put(R.id.tv_estimated_title, 15);
        sViewsWithIds.put(R.id.tv_total_size, 16);
        sViewsWithIds.put(R.id.v_estimated_tip, 17);
        sViewsWithIds.put(R.id.tv_estimated_size, 18);
    }

    public long dirtyFlags;

    public CompressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the slot count, indexes 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private CompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor; slots 8, 10, 12 to 15 and 17 are mapped
        // but not passed on.
        super(bindingComponent, root,
                ((MaterialButton) bindings[3]),
                ((MaterialButton) bindings[4]),
                ((MaterialButton) bindings[7]),
                ((View) bindings[6]),
                ((FrameLayout) bindings[2]),
                ((PlayerView) bindings[5]),
                ((RangeSlider) bindings[11]),
                ((AppCompatTextView) bindings[18]),
                ((AppCompatTextView) bindings[16]),
                ((View) bindings[9]),
                ((View) bindings[1]));
        // All bits set first; invalidateAll below replaces this with 2 before any binding runs.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, so it always reports the variable as
        // handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields trigger a rebind, so changes never mark bindings dirty from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and reset under the lock, so flags set while binding runs stay pending for
            // the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.mIsPremium;
        // Mask 3 covers both bit 1 and bit 2. After invalidateAll (value 2), mIsPremium is bound.
        if ((j & 3) != 0) {
            ViewUtils.setVisible(this.spacer, bool);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero flag counts as pending work.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so other pending bits are replaced; requestRebind then
            // schedules executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
