package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;

/**
 * Stand-in for Mintegral's (MBridge SDK) "more offers" ad container, which no registry serves. The
 * SDK gets no ad fill here, so the container is never built; the click hook that the app's shared
 * click listener (ClickActionListener) calls does nothing.
 */
public class MoreOfferContainerView {
    public static void Â(MoreOfferContainerView target, View view) {
    }
}
