/*
 * A button listener that holds its dialog and a fixed position.
 */
package com.rallevex.recgo;

import android.view.View;

/** Click on option {@code index} of a ThreeOptionDialogFragment: hands its action on, then closes. */
public final class OptionClickListener implements View.OnClickListener {
    public final ThreeOptionDialogFragment fragment;
    public final int index;

    public OptionClickListener(ThreeOptionDialogFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ValueCallback3 listener = this.fragment.listener;
        if (listener != null) {
            // index must lie within fragment.actions, or this access throws. A null listener skips
            // only the hand-off.
            listener.invoke(this.fragment.actions[this.index]);
        }
        // dismiss runs whether or not a listener is set, so a tap always closes the dialog.
        this.fragment.dismiss();
    }
}
