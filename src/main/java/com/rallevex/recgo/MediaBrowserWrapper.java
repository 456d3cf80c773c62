/*
 * Creates a media browser connection to the given service component, using MediaBrowserImplApi26
 * on API 26 and above and BrowserConnection below that.
 */
package com.rallevex.recgo;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class MediaBrowserWrapper {
    public static final int DEFAULT_FLAG;
    /**
     * Holds either implementation through the BrowserConnection type, which MediaBrowserImplApi26
     * must therefore extend.
     */
    public final BrowserConnection impl;

    static {
        DEFAULT_FLAG = 0;
        Log.isLoggable("MediaBrowserCompat", 3);
    }

    public MediaBrowserWrapper(Context context, ComponentName componentName, MediaBrowserConnectionCallback mediaBrowserConnectionCallback) {
        if (Build.VERSION.SDK_INT >= 26) {
            this.impl = new MediaBrowserImplApi26(context, componentName, mediaBrowserConnectionCallback);
        } else {
            this.impl = new BrowserConnection(context, componentName, mediaBrowserConnectionCallback);
        }
    }
}
