/*
 * A WebViewClient that keeps the base behaviour for page start and finish, resource loads, errors,
 * request interception and URL overrides. It also reports each of those callbacks to the SafeDK
 * brand-safety and creative-info utilities under a fixed identifier string. When a render process
 * is gone, it resets the owner's state if the dead WebView is the owner's current one, then
 * destroys that WebView.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

import java.util.Objects;

public final class BrandSafeWebViewClient extends WebViewClient {
    public final WebViewOwner owner;

    public BrandSafeWebViewClient(WebViewOwner webViewOwner) {
        this.owner = webViewOwner;
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        renderProcessGoneDetail.toString();
        Objects.toString(webView);
        WebViewHolder webViewHolder = this.owner;
        // Only the owner's current WebView triggers the reset; a stale WebView is still destroyed
        // below but leaves the owner's state untouched.
        if (webViewHolder.getWebView() == webView) {
            webViewHolder.state = new WebViewEmptyState(null);
        }
        webView.destroy();
        // Returning true tells the framework the loss was handled so the app keeps running; the
        // destroyed WebView must not be used afterwards.
        return true;
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
        CreativeInfoManager.onResourceLoaded("com.airbnb.lottie", webView, str);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        BrandSafetyUtils.onWebViewPageFinished("com.airbnb.lottie", webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        BrandSafetyUtils.onWebViewPageStarted("com.airbnb.lottie", webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        BrandSafetyUtils.onWebViewReceivedError("com.airbnb.lottie", webView, i, str, str2);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The base response is handed to the utility, and whatever the utility returns is what the
        // WebView receives.
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.airbnb.lottie", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The base decision is computed first so the utility can be told the result; that same
        // result is then returned unchanged.
        boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, str);
        BrandSafetyUtils.onShouldOverrideUrlLoading("com.airbnb.lottie", webView, str, shouldOverrideUrlLoading);
        return shouldOverrideUrlLoading;
    }
}
