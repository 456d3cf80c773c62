/*
 * Overrides only the page start and finish hooks of the platform WebViewClient; everything else
 * keeps the platform's default behavior.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;

/**
 * WebView client of the app's own pages (WebActivity): pages load inside the WebView and their
 * start and finish are reported like every other WebView of the app.
 */
public final class SafeWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // The default handling runs first, then BrandSafetyUtils is given the WebView and the
        // page's url.
        super.onPageStarted(webView, url, favicon);
        BrandSafetyUtils.onWebViewPageStarted("com.airbnb.lottie", webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        BrandSafetyUtils.onWebViewPageFinished("com.airbnb.lottie", webView, url);
    }
}
