/*
 * Application-scoped context carrying image-loading configuration: default request options, a
 * transition map, listeners, the loader, a lazily built component registry and other settings
 * passed at construction. It wraps the application context, not the caller's, so it does not hold
 * an activity. Default request options are built once under the object lock on first use, and
 * components are resolved through a LazyValue on first get.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import java.util.List;

public final class ImageLoaderContext extends ContextWrapper {
    /**
     * Shared static options whose autoClone is copied from ConfigHolder.config when the class
     * loads.
     */
    public static final DefaultOptions DEFAULT_REQUEST_OPTIONS;

    static {
        DefaultOptions defaultOptions = new DefaultOptions();
        defaultOptions.autoClone = ConfigHolder.config;
        DEFAULT_REQUEST_OPTIONS = defaultOptions;
    }

    // created lazily on first request
    public RequestOptions defaultRequestOptions;
    public final RequestListener requestListeners;
    public final ArrayMap defaultTransitions;
    public final List localRequestOptions;
    public final ExportHelper lifecycleListeners;
    public final LazyValue glideComponents;
    public final int imageLoaderOptions;
    public final ActivityErrorHandler bitmapFactoryOptions;
    public final ImageLoader imageLoader;
    public final Range imageDecoder;

    /**
     * Synchronized so concurrent first calls build one instance; later calls return that same
     * object with autoClone set.
     */
    public final synchronized RequestOptions getDefaultRequestOptions() {
        if (this.defaultRequestOptions == null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.autoClone = true;
            this.defaultRequestOptions = requestOptions;
        }
        return this.defaultRequestOptions;
    }

    public final GlideComponents getGlideComponents() {
        // The lazy holder builds its value on first call; the cast assumes that value is
        // GlideComponents.
        return (GlideComponents) this.glideComponents.get();
    }

    public ImageLoaderContext(Context context, ExportHelper exportHelper, LoggingClient loggingClient, ImageLoader imageLoader, RequestListener requestListener, ArrayMap map, List list, Range range, ActivityErrorHandler errorHandler, int n) {
        super(context.getApplicationContext());
        this.lifecycleListeners = exportHelper;
        this.imageLoader = imageLoader;
        this.requestListeners = requestListener;
        this.localRequestOptions = list;
        this.defaultTransitions = map;
        this.imageDecoder = range;
        this.bitmapFactoryOptions = errorHandler;
        this.imageLoaderOptions = n;
        // The logging client is kept only inside the lazy holder, not in a field of its own.
        this.glideComponents = new LazyValue(loggingClient);
    }
}
