/*
 * Gives TextWatcher empty onTextChanged and beforeTextChanged bodies; onTextChanged is final, so
 * subclasses only add afterTextChanged.
 */
package com.rallevex.recgo;

import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
