/*
 * Switches the segment input between a time value and a file-size value when the radio choice
 * changes. The fragment's segmentUnit becomes 0 for the time button and 1 for any other checked
 * id. The edit field is refilled with the matching stored value and the unit label is updated. The
 * cursor then moves to the end, and the fragment refreshes its tip in the label view.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class UnitSwitchListener implements RadioGroup.OnCheckedChangeListener {

    public final TextView labelView;

    public final TextView unitView;

    public final EditText editText;

    public final InjectableFragment fragment;

    public UnitSwitchListener(InjectableFragment injectableFragment, EditText editText, TextView textView, TextView textView2) {
        this.fragment = injectableFragment;
        this.editText = editText;
        this.unitView = textView;
        this.labelView = textView2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        InjectableFragment injectableFragment = this.fragment;
        EditText editText = this.editText;
        TextView textView = this.unitView;
        if (i == R.id.rb_time) {
            injectableFragment.segmentUnit = 0;
            editText.setText(injectableFragment.timeValue);
            textView.setText(R.string.unit_time);
        } else {
            injectableFragment.segmentUnit = 1;
            editText.setText(injectableFragment.fileSizeValue);
            textView.setText(R.string.unit_file_size);
        }
        // The cursor is placed after the restored text so typing appends to it.
        editText.setSelection(editText.getText().length());
        TextView textView2 = this.labelView;
        // labelView must not be null; otherwise a NullPointerException is thrown here, after the
        // unit and text changes have already been applied.
        Intrinsics.checkNotNull(textView2);
        injectableFragment.updateTip(textView2);
    }
}
