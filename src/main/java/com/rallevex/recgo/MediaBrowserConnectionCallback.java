package com.rallevex.recgo;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public abstract class MediaBrowserConnectionCallback {

    /** Holds the context, or the callback holder when created without arguments. */
    public final Object host;

    public Object dataClass;

    // The Glide part (QMediaStoreUriLoader.Factory's constructor and build) is in
    // MediaBrowserConnectionCallbackLibraryKinds.java: nothing extends this class through it.

    public MediaBrowserConnectionCallback() {
        // host gets this before any subclass field is initialized.
        this.host = new CallbackContextHolder(this);
    }

    public abstract void onDispose();

    public abstract void onLoad();

    public abstract void onUnload();
}
