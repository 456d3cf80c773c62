/*
 * Extends the library's asset fetcher so an asset opens either as a file descriptor or as a
 * stream, fixed once by kind at construction. Reporting the data class, loading and closing each
 * branch on kind the same way, so the type opened, the type reported and the type closed always
 * agree.
 */
package com.rallevex.recgo;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFetcher extends AssetPathFetcher {

    // 0 opens a file descriptor, anything else opens a stream
    public final int kind;

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            default: {
                return InputStream.class;
            }
            // Kind 0 falls out of the switch to the descriptor return below; the same fall-through
            // shape repeats in close and loadResource.
            case 0: 
        }
        return AssetFileDescriptor.class;
    }

    @Override
    public final void close(Object data) throws IOException {
        switch (this.kind) {
            default: {
                ((InputStream)data).close();
                return;
            }
            case 0: 
        }
        ((AssetFileDescriptor)data).close();
    }

    @Override
    public final Object loadResource(AssetManager assetManager, String uri) throws IOException {
        switch (this.kind) {
            default: {
                return assetManager.open(uri);
            }
            case 0: 
        }
        return assetManager.openFd(uri);
    }

    /**
     * The manager and path go to the superclass; only the mode is kept here.
     */
    public AssetFetcher(AssetManager assetManager, String str, int i) {
        super(assetManager, str);
        kind = i;
    }
}
