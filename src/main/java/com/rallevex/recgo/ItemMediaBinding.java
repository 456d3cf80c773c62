/*
 * Data binding for a media grid cell whose one binding is the thumbnail. The public constructor
 * maps six slots from the inflated root and hands the views to the superclass. setItem stores the
 * item and marks bit 1, while invalidateAll replaces the flags with bit 2. executeBindings takes
 * and clears the flags under the lock, and only a pass with bit 1 set and an item present loads an
 * image.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_media (a cell of a media page's grid): slot 1 the thumbnail, which shows the
 * bound item's source, 2 the shade, 3 the duration, 4 the tag, 5 the pick button.
 */
public final class ItemMediaBinding extends CardItemBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.iv_media, 1);
        viewsWithIds.put(R.id.v_media_shade, 2);
        viewsWithIds.put(R.id.tv_media_duration, 3);
        viewsWithIds.put(R.id.tv_media_tag, 4);
        viewsWithIds.put(R.id.btn_media_status, 5);
    }

    public ItemMediaBinding(DataBindingComponent component, View root) {
        // mapBindings walks the root and fills six slots: the root at 0 and the ids in
        // viewsWithIds at 1 to 5.
        this(component, root, mapBindings(component, root, 6, null, viewsWithIds));
    }

    private ItemMediaBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialButton) bindings[5], (ShapeableImageView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (View) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(MediaItem2 item) {
        // The item is kept in the inherited root field, which executeBindings reads back.
        this.root = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 and so replaces any pending bits; the image load looks at bit 1 only.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MediaItem2 item = this.root;
        if ((flags & 1L) != 0L && item != null) {
            // centerCrop fills the cell and trims the overflow; with a null item the thumbnail
            // keeps what it showed before.
            Glide.with(this.image).load(item.source).centerCrop().into(this.image);
        }
    }
}
