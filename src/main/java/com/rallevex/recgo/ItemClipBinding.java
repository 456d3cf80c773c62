/*
 * Data binding for one clip list row. It maps the row's views, holds a ProjectItem, and on rebind
 * copies that item's cover, duration, name and time into the views. setVariable stores the item
 * and sets a dirty bit. executeBindings takes and clears the flags under a lock, then writes the
 * views only when a relevant bit is set. The object's own monitor guards dirtyFlags, so flags set
 * from another thread are not lost.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemClipBinding extends BaseItemClipBinding {
    /**
     * Assigns view ids to slots 5 to 9 of the views array; slots 0 to 4 are filled from binding
     * tags, which the constructor then clears.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Bit value 1 marks the item as changed and 2 marks everything invalid. The -1 start is
     * replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(R.id.tv_new_tag, 5);
        viewIdToIndex.put(R.id.iv_editor, 6);
        viewIdToIndex.put(R.id.btn_more, 7);
        viewIdToIndex.put(R.id.view_foreground, 8);
        viewIdToIndex.put(R.id.iv_checkbox, 9);
    }

    private static Object[] mapViews(DataBindingComponent bindingComponent, View view) {
        // 10 is the size of the views array, covering slots 0 to 9.
        return ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdToIndex);
    }

    public ItemClipBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapViews(bindingComponent, view));
    }

    // The views are mapped once and handed to the base constructor.
    private ItemClipBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (MaterialButton) views[7], (AppCompatImageView) views[9], (ShapeableImageView) views[1], (AppCompatImageView) views[6], (AppCompatTextView) views[2], (AppCompatTextView) views[3], (AppCompatTextView) views[5], (AppCompatTextView) views[4], (View) views[8]);
        this.coverView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.durationView.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(view);
        // Starting dirty makes the first executeBindings write the views even before an item is
        // set; with no item, each view gets null.
        invalidateAll();
    }

    // Reports whether bindings are still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing still satisfies the mask-3 test in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    // Variable 8 is the row's item.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller the value was not taken.
        if (variableId != 8) {
            return false;
        }
        this.item = (ProjectItem) variable;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    // Writes the item's values into the views.
    @Override
    public final void executeBindings() {
        String str;
        String str2;
        String str3;
        String str4;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // The flags are taken and zeroed together, so a change that arrives during binding
            // sets fresh bits and causes another pass.
            this.dirtyFlags = 0L;
        }
        ProjectItem projectItem = this.item;
        // Mask 3 covers both the item bit and the invalidate-all bit; a null item binds null to
        // every view.
        if ((j & 3) == 0 || projectItem == null) {
            str = null;
            str2 = null;
            str3 = null;
            str4 = null;
        } else {
            String str5 = projectItem.formattedTime;
            String str6 = projectItem.name;
            String str7 = projectItem.coverPath;
            str4 = projectItem.formattedDuration;
            str = str5;
            str2 = str6;
            str3 = str7;
        }
        if ((j & 3) != 0) {
            // The cover image goes through ViewUtils.loadImage, while the text views use the
            // standard data binding setter.
            ViewUtils.loadImage(str3, this.coverView);
            TextViewBindingAdapter.setText(this.durationView, str4);
            TextViewBindingAdapter.setText(this.nameView, str2);
            TextViewBindingAdapter.setText(this.timeView, str);
        }
    }
}
