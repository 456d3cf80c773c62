/*
 * A final BrowserConnection subclass whose only member is a constructor that hands the context,
 * component name and callback unchanged to the superclass.
 */
package com.rallevex.recgo;

import android.content.ComponentName;
import android.content.Context;

public final class MediaBrowserImplApi26 extends BrowserConnection {

    public MediaBrowserImplApi26(Context context, ComponentName componentName, MediaBrowserConnectionCallback mediaBrowserConnectionCallback) {
        super(context, componentName, mediaBrowserConnectionCallback);
    }
}
