// Stand-in for the SafeDK ad-SDK instrumentation logger (not served by any registry): writes to android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static int d(String message) {
        return Log.d("SafeDK", message);
    }
}
