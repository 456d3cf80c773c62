package com.rallevex.recgo;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link WindowInsetsController.OnControllableInsetsChangedListener} that records in an
 * {@link AtomicBoolean} whether the IME insets are currently controllable.
 */
public final class ImeVisibilityListener
        implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller,
                                                  int typeMask) {
        // True whenever the IME bit is in the controllable mask; any other bits in typeMask are
        // ignored.
        imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
