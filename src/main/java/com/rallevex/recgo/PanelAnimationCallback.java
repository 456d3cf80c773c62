/*
 * A single-method callback, run once the panel's slide-in has ended.
 */
package com.rallevex.recgo;

/**
 * Told when a panel opened by DoodleEditActivity.openPanel has finished sliding in.
 */
public interface PanelAnimationCallback {
    void onPanelShown();
}
