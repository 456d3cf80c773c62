package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;
import android.widget.RadioButton;

/**
 * Stand-in for Mintegral's (MBridge SDK) ad-feedback layout, which no registry serves. The SDK gets
 * no ad fill here, so the layout is never built; the option click hook that the app's shared click
 * listener (ClickListenerDispatcher) calls does nothing.
 */
public class FeedBackLinerLayout {
    public static void Á(FeedBackLinerLayout layout, RadioButton option, View view) {
    }
}
