/*
 * Lists the outcomes an ad request can end in; other code reads them by ordinal, so a new constant
 * has to go at the end or those readers shift.
 */
package com.rallevex.recgo;

/**
 * Outcome of one ad placement request: a check that stopped it, a load result or a show result.
 * AdStatusCallback reads Timeout (5, no ad fetched), ShowSucceed (9, the ad was shown and closed)
 * and TimeIntervalInterception (14) by ordinal, so the order is fixed.
 */
public enum AdStatus {
    Disabled,
    NotProvider,
    NotId,
    NotApi,
    SdkReady,
    Timeout,
    LoadError,
    Loading,
    LoadSucceed,
    ShowSucceed,
    ShowFailed,
    RewardSucceed,
    LoadCache,
    IntervalInterception,
    TimeIntervalInterception,
    Showing
}
