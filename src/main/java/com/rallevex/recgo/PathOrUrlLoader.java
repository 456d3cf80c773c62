/*
 * Adapts two model types to a wrapped ResourceLoader. Kind 0 treats the model as a String path and
 * turns it into a Uri; any other kind wraps a URL in a UrlModel. Both forward width, height and
 * options unchanged.
 */
package com.rallevex.recgo;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class PathOrUrlLoader implements ResourceLoader {
    public final int kind;
    public final ResourceLoader loader;

    public PathOrUrlLoader(ResourceLoader loader, int i) {
        this.kind = i;
        this.loader = loader;
    }

    @Override
    public final boolean canHandle(Object model) {
        // Accepts every model of the expected type; the cast throws ClassCastException for any
        // other type.
        switch(this.kind) {
            case 0:
                String path = (String)model;
                break;
            default:
                URL url = (URL)model;
                break;
        }
        return true;
    }

    @Override
    public final LoadResult buildLoadData(Object model, int width, int height, DecodeOptions options) {
        switch(this.kind) {
            case 0:
                String path = (String)model;
                Uri uri;
                // A null or empty string produces no Uri and therefore a null result.
                if (TextUtils.isEmpty(path)) {
                    uri = null;
                } else {
                    uri = path.charAt(0) == '/' ? Uri.fromFile(new File(path)) : Uri.parse(path);
                    // no scheme: treat as a local file path
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(path));
                    }
                }

                LoadResult loadResult = null;
                if (uri != null) {
                    ResourceLoader delegate = this.loader;
                    // Returns null when the delegate rejects the Uri.
                    if (delegate.canHandle(uri)) {
                        loadResult = delegate.buildLoadData(uri, width, height, options);
                    }
                }

                return loadResult;
            default:
                UrlModel urlModel = new UrlModel((URL)model);
                // No canHandle check is made on the URL branch before delegating.
                return this.loader.buildLoadData(urlModel, width, height, options);
        }
    }
}
