/*
 * Adds an abstract back hook to DialogFragment that each panel implements for its own back
 * handling.
 */
package com.rallevex.recgo;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog panel that handles back itself: BackPressedAction kind 1 calls onBackPressed(), then
 * dismisses it.
 */
public abstract class BackPanel extends DialogFragment {
    public abstract void onBackPressed();
}
