/*
 * Binds the album's full-screen preview, keeping the root, the top bar and the bottom bar as
 * fields. The other mapped ids have slots in viewsWithIds but no field here. Binding state is one
 * dirty flag, guarded by the binding's lock: invalidateAll sets it to 1 and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_sys_media_preview (the system album's full-screen preview), built by the
 * media module's mapper: slot 1 the pager, 2 the top bar, 3 the back button, 4 the title, 5 the
 * select button, 6 the bottom bar, 7 the selection count.
 */
public final class ActivityMediaPreviewBinding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Non-zero only between invalidateAll and the next executeBindings.
     */
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;
    public final View topBar;
    public final View bottomBar;

    static {
        // Filled once at class load; slot 0 is not listed, because the root is passed to the
        // constructor.
        viewsWithIds.put(R.id.vp_preview, 1);
        viewsWithIds.put(R.id.v_preview_top, 2);
        viewsWithIds.put(R.id.btn_preview_back, 3);
        viewsWithIds.put(R.id.tv_preview_title, 4);
        viewsWithIds.put(R.id.btn_preview_select, 5);
        viewsWithIds.put(R.id.v_preview_bottom, 6);
        viewsWithIds.put(R.id.tv_preview_count, 7);
    }

    public ActivityMediaPreviewBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout, View topBar, View bottomBar) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requested after the lock is released, with the flag already set.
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
        // Refuses every variable id.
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
