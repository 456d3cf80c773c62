/*
 * Mutable pair of an app-open ad object and its callback; both fields start null.
 */
package com.rallevex.recgo;

import com.applovin.mediation.ads.MaxAppOpenAd;

public final class AppOpenAd {
    public MaxAppOpenAd appOpenAd;

    public AdShowCallback loadCallback;
}
