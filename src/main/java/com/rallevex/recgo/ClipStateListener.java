/*
 * Carries no data; listeners read the changed states themselves.
 */
package com.rallevex.recgo;

/** Told when ClipStateManager's thumbnail states change (TimeLineView redraws). */
public interface ClipStateListener {
    void onStateChanged();
}
