/*
 * Data binding for a system-album cell with no bound variables. invalidateAll sets the flag to 1
 * and requests a rebind, and a pass sets it back to 0. hasPendingBindings reports the flag, and
 * all three read or write it under the binding's lock.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_sys_media (a cell of the system album's grid), built by the media module's
 * mapper: slot 1 the image, 2 the selection mark, 3 the duration, 4 the status, 5 the index
 * button. MediaItemViewHolder sets the views itself.
 */
public final class ItemSysMediaBinding extends ItemViewBinding {
    /**
     * Ids of the five cell views, mapped to slots 1 to 5; slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.iv_media, 1);
        viewsWithIds.put(R.id.v_media_mark, 2);
        viewsWithIds.put(R.id.tv_media_duration, 3);
        viewsWithIds.put(R.id.tv_media_status, 4);
        viewsWithIds.put(R.id.btn_media_index, 5);
    }

    public ItemSysMediaBinding(DataBindingComponent component, View root, MaterialButton button, ShapeableImageView imageView,
            AppCompatTextView titleView, AppCompatTextView subtitleView, View dividerView) {
        super(component, root, button, imageView, titleView, subtitleView, dividerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused, so the cell's views change only through direct calls on
        // them.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The layout binds no variables: a pass only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
