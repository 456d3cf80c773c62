/*
 * A binding that keeps one dirty-flag word, read and written only under a lock on this. É marks it
 * 1 and then calls Î, È reports whether it is nonzero, Ä resets it to 0, and Ì always returns
 * false.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameLayoutBinding extends BaseFrameLayoutBinding {
    public long dirtyFlags;


    @Override
    public final boolean Ì(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void Ä() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean È() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void É() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        Î();
    }

    public FrameLayoutBinding(DataBindingComponent component, View root, FrameLayout layout) {
        super(component, root, layout);
    }
}
