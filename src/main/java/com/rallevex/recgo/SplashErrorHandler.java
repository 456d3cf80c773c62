package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports an ad show error; mode 0 tags it as Interstitial, any other mode as Splash.
 */
public final class SplashErrorHandler implements ValueCallback3 {
    public final AdEventReporter reporter;
    public final int mode;

    public SplashErrorHandler(AdEventReporter reporter, int i) {
        this.mode = i;
        this.reporter = reporter;
    }

    @Override
    public final Object invoke(Object error) {
        switch (this.mode) {
            case 0:
                AdLoadError interstitialError = (AdLoadError) error;
                // Builds the log text only; the check is its only use here.
                Intrinsics.checkNotNullParameter("showSplash Error: " + interstitialError.code + "-" + interstitialError.message, "msg");
                this.reporter.reportAdError("Interstitial", interstitialError, Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                AdLoadError splashError = (AdLoadError) error;
                Intrinsics.checkNotNullParameter("showSplash Error: " + splashError.code + "-" + splashError.message, "msg");
                this.reporter.reportAdError("Splash", splashError, Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
