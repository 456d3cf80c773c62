/*
 * Copies edits from a text field into an InjectableFragment and refreshes its tip. After each
 * change, the text, or "0" when the field is empty, is stored in the fragment's time or file-size
 * value according to segmentUnit. updateTip is then called with the watched view.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextInputWatcher implements TextWatcher {

    public final InjectableFragment owner;
    public final TextView view;

    public TextInputWatcher(InjectableFragment rt, TextView view) {
        this.owner = rt;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "text");
        String value = editable.toString();
        // Clearing the field stores "0" rather than an empty string.
        if (value.length() == 0) {
            value = "0";
        }


        InjectableFragment injectableFragment = this.owner;
        // Unit 0 (time) writes the time value; every other unit writes the file size value.
        if (injectableFragment.segmentUnit == 0) {
            // Each branch prints the stack of a new RuntimeException to standard error, and
            // nothing is thrown.
            new RuntimeException().printStackTrace();
            injectableFragment.timeValue = value;
        } else {
            new RuntimeException().printStackTrace();
            injectableFragment.fileSizeValue = value;
        }
        TextView textView = this.view;
        // A null view throws here, after the value has already been stored.
        Intrinsics.checkNotNull(textView);
        injectableFragment.updateTip(textView);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
