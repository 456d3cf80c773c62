/*
 * Implementations react to three argument-free events of a single rewarded ad show.
 */
package com.rallevex.recgo;

/**
 * The state one show of a rewarded ad reports to: clicks, the close, and its release once the
 * ad can no longer be shown.
 */
public interface RewardAdState {
    void onAdClicked();

    void onAdClosed();

    void release();
}
