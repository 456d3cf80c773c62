/*
 * Binds one list item to its views. executeBindings takes a snapshot of the dirty bits and clears
 * them under the lock, then loads the item's source into the cover image when any bit in mask 3 is
 * set. invalidateAll sets a bit and asks for a rebind.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DeleteItemBinding extends DeleteItemBindingBase {
    /**
     * Bit mask of pending changes. It is guarded by this object's lock and read and cleared only
     * together in executeBindings.
     */
    public long dirtyFlags;
    /**
     * Maps the two view ids to their indexes and is filled once in the static block.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(R.id.tv_duration, 2);
        idToIndex.put(R.id.btn_delete, 3);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and clearing under one lock means a flag set by another thread between the read
        // and the clear cannot be lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MediaItem2 item = this.item;
        long dirty = flags & 3;
        String source = null;
        // When item is null, source stays null, and loadImage is still called with null below.
        if (dirty != 0L && item != null) {
            source = item.source;
        }
        if (dirty != 0L) {
            ViewUtils.loadImage(source, ivCover);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the rebind that follows reloads the cover.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The item is set on the field by its holder.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    public DeleteItemBinding(DataBindingComponent bindingComponent, View view, MaterialButton btnDelete, ShapeableImageView ivCover, AppCompatTextView textView) {
        super(bindingComponent, view, btnDelete, ivCover, textView);
    }
}
