/*
 * Lets an http or https Uri be loaded by delegating to another FrameSource that works on GlideUrl.
 * canHandle filters by scheme, and obtainFrame rewraps the Uri's string form before forwarding.
 * The wrapped loader is fixed at construction and used by every call.
 */
package com.rallevex.recgo;

import java.util.Collections;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;


import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements FrameSource
{
    public static final Set SUPPORTED_SCHEMES;
    public final FrameSource urlLoader;
    
    static {
        // Only lowercase "http" and "https" are listed, and the set is wrapped as unmodifiable so
        // no scheme can be added later.
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    }
    
    public HttpUriLoader(final FrameSource urlLoader) {
        this.urlLoader = urlLoader;
    }
    
    @Override
    public final boolean canHandle(final Object o) {
        // The match is exact and case-sensitive. A Uri with no scheme yields null, which the set
        // does not contain, so it is rejected. An argument that is not a Uri fails the cast.
        return HttpUriLoader.SUPPORTED_SCHEMES.contains(((Uri)o).getScheme());
    }
    
    /**
     * Forwards the full Uri string, wrapped in a GlideUrl, to the url loader with unchanged size
     * and options.
     */
    @Override
    public final ResourceHolder2 obtainFrame(final Object o, final int n, final int n2, final DecodeOptions decodeOptions) {
        return this.urlLoader.obtainFrame(new GlideUrl(((Uri)o).toString()), n, n2, decodeOptions);
    }
}
