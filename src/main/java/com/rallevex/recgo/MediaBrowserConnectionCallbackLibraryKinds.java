/*
 * Builds a loader factory from a registry. It takes the stored host and data class, asks the
 * registry for one loader from File and one from Uri to that class, and wraps both together with
 * the context.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.net.Uri;

import java.io.File;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the members of
// MediaBrowserConnectionCallback that copy Glide's QMediaStoreUriLoader.Factory (whose constructor Glide keeps
// package-private); nothing extends MediaBrowserConnectionCallback through them. Moved here verbatim from
// MediaBrowserConnectionCallback.java.
abstract class MediaBrowserConnectionCallbackLibraryKinds implements ObjectFactory3 {

    public MediaBrowserConnectionCallback(Context context, Class dataClass) {
        // host must be a Context for the cast in build to succeed.
        this.host = context;
        this.dataClass = dataClass;
    }

    /**
     * Needs the two-argument constructor: host is cast to Context and dataClass to Class.
     */
    @Override
    public FrameSource build(ModelLoaderRegistry registry) {
        // Both loaders use this same type, so the factory yields one data class whether its input
        // is a file or a uri.
        Class type = (Class) this.dataClass;
        return new MediaStoreUriLoaderFactory((Context) this.host, registry.buildLoader(File.class, type), registry.buildLoader(Uri.class, type), type);
    }
}
