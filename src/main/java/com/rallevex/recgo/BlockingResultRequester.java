/*
 * Asks the owner's texture loader thread for a texture and blocks until one arrives. A fresh
 * request object is posted to the loader's handler with message code 1. The caller then polls that
 * object under its monitor until its texture field is set.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;

import java.util.Objects;

public final class BlockingResultRequester {
    public final MediaPlayer2 owner;

    public BlockingResultRequester(MediaPlayer2 owner) {
        this.owner = owner;
    }

    /**
     * Posts a request to the loader's handler and blocks the calling thread
     * until the request has been filled in.
     *
     * @return The result stored in the request.
     */
    public final GlTexture fetchResult() {
        try {
            GlRenderThread renderer = this.owner.textureLoader;
            // A missing loader fails here with NullPointerException before anything is posted.
            Objects.requireNonNull(renderer);
            TextureInfo2 params = new TextureInfo2();
            Handler handler = renderer.handler;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            handler.obtainMessage(1, params).sendToTarget();
            params.toString();
            while (true) {
                synchronized (params) {
                    // The 1 ms timed wait lets the loop recheck the field even if no notify comes,
                    // and an interrupt throws InterruptedException out of the method.
                    params.wait(1L);
                    GlTexture texture = params.texture;
                    if (texture != null) {
                        params.toString();
                        Intrinsics.checkNotNull(texture);
                        return texture;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Passes any Throwable through unchanged, including that checked InterruptedException,
            // without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
