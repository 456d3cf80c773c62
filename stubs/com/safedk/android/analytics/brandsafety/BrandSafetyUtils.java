// Stand-in for the SafeDK ad-SDK instrumentation (not served by any registry): ad-click and web-view hooks do nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.webkit.WebView;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }

    public static void onShouldOverrideUrlLoading(String sdkPackage, WebView view, String url, boolean overridden) {
    }

    public static void onWebViewPageStarted(String sdkPackage, WebView view, String url) {
    }

    public static void onWebViewPageFinished(String sdkPackage, WebView view, String url) {
    }

    public static void onWebViewReceivedError(String sdkPackage, WebView view, int code, String description, String url) {
    }
}
