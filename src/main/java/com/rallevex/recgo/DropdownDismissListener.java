/*
 * Reacts to an AutoCompleteTextView dropdown closing by updating state held in the shared
 * DropdownIconDelegate.
 */
package com.rallevex.recgo;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownIconDelegate target;

    public DropdownDismissListener(DropdownIconDelegate delegate) {
        this.target = delegate;
    }

    @Override
    public final void onDismiss() {
        DropdownIconDelegate delegate = this.target;
        delegate.popupDirty = true;
        // This is the uptime clock, so the stored time pauses during deep sleep and can't jump
        // when the wall clock changes.
        delegate.dismissedAt = SystemClock.uptimeMillis();
        delegate.setExpanded(false);
    }
}
