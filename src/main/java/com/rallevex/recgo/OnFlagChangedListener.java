/*
 * Single-method callback that is handed one boolean value per call.
 */
package com.rallevex.recgo;

public interface OnFlagChangedListener {
    void onChanged(boolean z);
}
