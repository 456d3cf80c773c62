/*
 * Gathers one-line static wrappers over newer platform calls: MediaRouter2 casts, SDK extension
 * queries, process exit history and window insets.
 */
package com.rallevex.recgo;

import android.app.ActivityManager;
import android.media.MediaRouter2;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.Window;
import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class SdkCompat {
    public static MediaRouter2.ControllerCallback toControllerCallback(Object obj) {
        return (MediaRouter2.ControllerCallback) obj;
    }

    public static MediaRouter2.RouteCallback toRouteCallback(Object obj) {
        return (MediaRouter2.RouteCallback) obj;
    }

    public static int getSdkExtension30Version() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(ImmutableList immutableObjectList) {
        // The false argument turns active scanning off.
        return new RouteDiscoveryPreference.Builder(immutableObjectList, false);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, pid 0 matches every process, and a limit
        // of 0 returns all records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getHistoricalExitReasonsForProcess(ActivityManager activityManager, String str) {
        // Runs the same query narrowed to the named package and capped at one record, the most
        // recent.
        return activityManager.getHistoricalProcessExitReasons(str, 0, 1);
    }

    public static void disableDecorFitsSystemWindows(Window window) {
        // With false, app content lays out behind the system bars and must handle insets itself.
        window.setDecorFitsSystemWindows(false);
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void doNothing() {
    }
}
