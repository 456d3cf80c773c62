/*
 * Turns an ad load error into a call to the reporter with an ad type label, the error and true,
 * with the mode choosing the label.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.ad.LoadAdErr;

public final class SplashErrorHandler implements ValueCallback3 {
    public final Function3 reporter;
    public final int mode;

    public SplashErrorHandler(Function3 reporter, int i) {
        this.mode = i;
        this.reporter = reporter;
    }

    @Override
    public final Object invoke(Object error) {
        // Mode 0 reports as Interstitial and any other mode reports as Splash. The argument must
        // be a LoadAdErr or the cast throws.
        switch (this.mode) {
            case 0:
                LoadAdErr interstitialError = (LoadAdErr) error;
                Intrinsics.checkNotNullParameter("showSplash Error: " + interstitialError.code + "-" + interstitialError.message, "msg");
                this.reporter.invoke("Interstitial", interstitialError, Boolean.TRUE);
                // Returns Unit, as a Kotlin function with no result must.
                return Unit.INSTANCE;
            default:
                LoadAdErr splashError = (LoadAdErr) error;
                Intrinsics.checkNotNullParameter("showSplash Error: " + splashError.code + "-" + splashError.message, "msg");
                this.reporter.invoke("Splash", splashError, Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
