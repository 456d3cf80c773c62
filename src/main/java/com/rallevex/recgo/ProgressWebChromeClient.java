/*
 * Shows WebView loading progress (0 to 100) in WebActivity's progress bar.
 */
package com.rallevex.recgo;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rallevex.recgo.setting.WebActivity;

/**
 * Shows a page's loading progress in WebActivity's progress bar and hides the bar once the page
 * has loaded.
 */
public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public ProgressWebChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = activity.progressBar;
        // A missing bar skips the update, so reports that arrive while the bar is null are simply
        // lost.
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(newProgress);
        // Visibility is set on every report. A new load that reports below 100 shows the bar
        // again, and at 100 the bar leaves the layout.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
