/*
 * Data binding for a resolution row. setViewModel marks bit 1 and notifies property 10,
 * setSelected marks bit 2, and invalidateAll replaces the flags with 4; each ends in
 * requestRebind. executeBindings ignores which bit was set. On every pass it reapplies the text
 * and the tag visibility from the current fields.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_resolution (a row of the resolution list): slot 1 the description, 2 the title,
 * 3 the VIP tag (shown while selected is true), 4 the check mark, which the holder sets itself.
 */
public final class ItemResolutionBinding extends ViewBindingBase {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only the check mark is looked up by id; the other slots are bound views.
        viewsWithIds.put(R.id.iv_resolution_check, 4);
    }

    public ItemResolutionBinding(DataBindingComponent component, View root, AppCompatImageView iconView,
                                 AppCompatTextView titleView, AppCompatTextView subtitleView, View divider) {
        super(component, root, iconView, titleView, subtitleView, divider);
    }

    public final void setViewModel(ResolutionOption viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variables are set only through the typed setters; the generic entry point accepts no id.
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
        ResolutionOption option = this.viewModel;
        if (option != null) {
            // titleRes and descriptionRes are resource ids that the text views resolve to strings;
            // a null option leaves the old text in place.
            this.titleView.setText(option.titleRes);
            this.subtitleView.setText(option.descriptionRes);
        }
        // safeUnbox turns a null selected into false, so the tag stays hidden until selected is
        // true.
        this.divider.setVisibility(safeUnbox(this.selected) ? View.VISIBLE : View.GONE);
    }
}
