/*
 * Recycler view holder for project rows that rebinds each position and switches between normal
 * mode and selection mode. The binding and the two background drawables are created lazily on
 * first use and then reused across binds. In normal mode the row and option button get click
 * handlers. In selection mode the handlers are removed, and the checkbox, mask and option icon
 * visibilities flip.
 */
package com.rallevex.recgo;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class RecordViewHolder extends ItemViewHolder {
    public final ThemeColors callback;

    public final LazyValue bindingLazy;

    public final LazyValue createBackground;

    public final LazyValue selectedBackground;

    /**
     * Read on every bind, so a change affects only the rows that are bound afterwards.
     */
    public boolean selectionMode;

    public RecordViewHolder(ThemeColors callback, View view) {
        super(view);
        this.callback = callback;
        this.bindingLazy = new LazyValue(new BindingProvider(7, this));
        this.selectedBackground = new LazyValue(new BackgroundDrawableProvider(this, 0));
        this.createBackground = new LazyValue(new BackgroundDrawableProvider(this, 1));
    }

    @Override // com.rallevex.recgo.ItemViewHolder
    public final void bind(int i, int i2, Object obj) {
        ProjectItem projectItem = (ProjectItem) obj;
        ItemClipBinding binding = (ItemClipBinding) getBinding();
        // Sets the item (variable 8) and its dirty bit under the binding's own lock, so the new
        // item is picked up on the next rebind.
        binding.setVariable(8, projectItem);
        // Applies the new item to the views right away rather than on the next frame, so the
        // fixed-up label and listeners below are not overwritten afterwards.
        getBinding().executePendingBindings();
        // Recycled views keep the label text and background of an earlier position, so both are
        // reset before the position check.
        getBinding().labelText.setBackground(null);
        getBinding().labelText.setText("");
        // The first position is the "new" entry.
        if (i == 0) {
            getBinding().labelText.setText(R.string.new_create);
            getBinding().labelText.setBackground((GradientDrawable) this.createBackground.getValue());
        }
        if (!this.selectionMode) {
            getBinding().getRoot().setClickable(true);
            // Listeners are rebuilt on each bind so they capture this row's item; the flag 0 is
            // for the whole row and 1 for the option button.
            getBinding().getRoot().setOnClickListener(new ClickDispatcher(this, projectItem, 0));
            getBinding().optionButton.setOnClickListener(new ClickDispatcher(this, projectItem, 1));
        } else {
            getBinding().optionButton.setOnClickListener(null);
            getBinding().getRoot().setOnClickListener(null);
            // This has to come after the listener is cleared, because View.setOnClickListener
            // makes the view clickable again even when passed null.
            getBinding().getRoot().setClickable(false);
        }
        if (this.selectionMode) {
            if (projectItem.selected) {
                // The checkbox icon follows the item's selected flag, so a recycled row never
                // shows the previous item's check state.
                getBinding().checkbox.setImageDrawable(this.itemView.getContext().getDrawable(R.drawable.ic_checkbox_sel));
            } else {
                getBinding().checkbox.setImageDrawable(this.itemView.getContext().getDrawable(R.drawable.ic_checkbox_unsel));
            }
            getBinding().checkbox.setVisibility(View.VISIBLE);
            getBinding().selectionMask.setVisibility(View.VISIBLE);
            getBinding().selectionMask.setBackground((GradientDrawable) this.selectedBackground.getValue());
            getBinding().optionIcon.setVisibility(View.GONE);
            // Returning here skips the normal-mode visibility settings below.
            return;
        }
        getBinding().checkbox.setVisibility(View.GONE);
        getBinding().selectionMask.setVisibility(View.GONE);
        getBinding().optionIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The first call builds the binding through the lazy provider; later calls return that same
     * instance.
     */
    public final BaseItemClipBinding getBinding() {
        return (BaseItemClipBinding) this.bindingLazy.getValue();
    }
}
