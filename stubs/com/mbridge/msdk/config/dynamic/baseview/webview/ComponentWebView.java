package com.mbridge.msdk.config.dynamic.baseview.webview;

import android.view.View;

/**
 * Stand-in for Mintegral's (MBridge SDK) dynamic ad web view, which no registry serves. The SDK
 * gets no ad fill here, so the view is never built; the click hook that the app's shared click
 * listener (ClickActionListener) calls does nothing.
 */
public class ComponentWebView {
    public static void À(ComponentWebView target, View view) {
    }
}
