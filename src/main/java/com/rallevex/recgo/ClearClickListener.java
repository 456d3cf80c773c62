/*
 * Each click looks up et_input under the stored root view and sets its text to an empty string.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.EditText;

/** The clear button of the rename dialog (kind 0) and of the text panel (kind 1): empties its et_input. */
public final class ClearClickListener implements View.OnClickListener {
    public final View root;
    public final int kind;

    /**
     * root must contain an EditText with id et_input, or the click fails with a null or cast
     * error.
     */
    public ClearClickListener(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((EditText) this.root.findViewById(R.id.et_input)).setText("");
    }
}
