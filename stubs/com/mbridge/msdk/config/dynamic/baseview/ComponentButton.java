/*
 * À never reads either argument, so a null target is accepted.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

/**
 * Stand-in for Mintegral's (MBridge SDK) dynamic ad view ComponentButton, which no registry serves. The SDK
 * gets no ad fill here, so none of these views is ever built; the click hook that the app's shared
 * click listener (ClickActionListener) calls does nothing.
 */
public class ComponentButton {
    public static void À(ComponentButton target, View view) {
    }
}
