package com.rallevex.recgo;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public abstract class MediaBrowserConnectionCallback implements ObjectFactory3 {

    /** Holds the context, or the callback holder when created without arguments. */
    public final Object host;

    public Object dataClass;

    public MediaBrowserConnectionCallback(Context context, Class dataClass) {
        this.host = context;
        this.dataClass = dataClass;
    }

    /**
     * Needs the two-argument constructor: host is cast to Context and dataClass to Class.
     */
    @Override
    public FrameSource build(ModelLoaderRegistry registry) {
        Class type = (Class) this.dataClass;
        return new MediaStoreUriLoaderFactory((Context) this.host, registry.buildLoader(File.class, type), registry.buildLoader(Uri.class, type), type);
    }

    public MediaBrowserConnectionCallback() {
        // host gets this before any subclass field is initialized.
        this.host = new CallbackContextHolder(this);
    }

    public abstract void onDispose();

    public abstract void onLoad();

    public abstract void onUnload();
}
