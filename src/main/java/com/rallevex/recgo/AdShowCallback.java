/*
 * Callback for one fullscreen ad show; only onShowSucceeded has to be implemented, and the other
 * two do nothing by default.
 */
package com.rallevex.recgo;

/**
 * What a placement hears back from a fullscreen ad it asked to show: the ad was shown and closed,
 * it could not be shown, or the user clicked it.
 */
public interface AdShowCallback {
    void onShowSucceeded();

    default void onDismiss() {
    }

    default void onClick() {
    }
}
