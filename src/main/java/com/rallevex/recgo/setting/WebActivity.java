/*
 * Shows a full-screen WebView for the URL passed in the intent extra "url", with a toolbar padded
 * below the status bar and a close button. onCreate works in order: layout, window setup, view
 * lookup, WebView configuration, then the page load. This order puts the client, the settings and
 * the chrome client in place before loadUrl runs. Touches are reported to DetectTouchUtils before
 * normal dispatch.
 */
package com.rallevex.recgo.setting;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ClickListener;
import com.rallevex.recgo.LocaleAwareActivity;
import com.rallevex.recgo.ProgressWebChromeClient;
import com.rallevex.recgo.R;
import com.rallevex.recgo.SafeWebViewClient;

public final class WebActivity extends LocaleAwareActivity {
    public static final int DEFAULT_FLAGS = 0;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        // The navigation bar is made transparent only on API levels up to and including 33; newer
        // versions keep the theme's color.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        View toolBar = findViewById(R.id.fl_tool_bar);
        Intrinsics.checkNotNullExpressionValue(toolBar, "findViewById(...)");
        applyStatusTopPadding(toolBar);
        this.webView = findViewById(R.id.web_view);
        this.progressBar = findViewById(R.id.progress_bar);
        // Each access repeats the lateinit check. The throw call never returns, so the null
        // assignment after it is never reached.
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            webView = null;
        }
        webView.setWebViewClient(new SafeWebViewClient());
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            webView2 = null;
        }
        // JavaScript and DOM storage are both turned on, so pages that depend on scripts or web
        // storage can run.
        webView2.getSettings().setJavaScriptEnabled(true);
        WebView webView3 = this.webView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            webView3 = null;
        }
        webView3.getSettings().setDomStorageEnabled(true);
        WebView webView4 = this.webView;
        if (webView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            webView4 = null;
        }
        // Passing true clears the disk cache as well as memory, so resources are fetched again
        // instead of coming from earlier visits.
        webView4.clearCache(true);
        WebView webView5 = this.webView;
        if (webView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            webView5 = null;
        }
        webView5.setWebChromeClient(new ProgressWebChromeClient(this));
        Intent intent = getIntent();
        // With no intent, nothing is loaded and the activity stays open. With an intent but no
        // url, it finishes.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (url != null) {
                WebView webView6 = this.webView;
                if (webView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    webView6 = null;
                }
                webView6.loadUrl(url);
            } else {
                finish();
            }
        }
        // finish only schedules the close, so this line still runs when the url was missing.
        findViewById(R.id.btn_close).setOnClickListener(new ClickListener(19, this));
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
