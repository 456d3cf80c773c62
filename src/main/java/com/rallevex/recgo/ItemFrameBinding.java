/*
 * Data-binding class for a layout with a single frame view and no observed fields; its only state
 * is a dirty-flag word guarded by the instance lock.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class ItemFrameBinding extends FrameLayoutBinding2 {

    public long mDirtyFlags;

    public ItemFrameBinding(DataBindingComponent pBindingComponent, View root, FrameLayout frameView) {
        super(pBindingComponent, root, frameView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 0 marks the binding stale; requestRebind is called after the lock is
            // released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observed field exists, so a change never triggers a rebind.
        return false;
    }

}
