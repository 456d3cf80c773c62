package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

/**
 * Stand-in for Mintegral's (MBridge SDK) dynamic ad view ComponentListView, which no registry serves. The SDK
 * gets no ad fill here, so none of these views is ever built; the click hook that the app's shared
 * click listener (ClickActionListener) calls does nothing.
 */
public class ComponentListView {
    public static void À(ComponentListView target, View view) {
    }
}
