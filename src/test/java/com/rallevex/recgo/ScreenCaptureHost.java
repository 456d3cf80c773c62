/*
 * Gives tests a fake of the system's side of screen capture: a consent result carrying a
 * projection token, and a way to push one frame into the last ImageReader created. The Reader
 * shadow records each reader's surface in a shared static field, and postFrame() takes that
 * surface and posts an empty frame to it. The Frame shadow then answers the image's plane request
 * with a single buffer of opaque blue pixels, so whatever reads the frame always sees the same
 * colour.
 */
package com.rallevex.recgo;

import android.content.Intent;
import android.graphics.Canvas;
import android.media.Image;
import android.media.ImageReader;
import android.os.Binder;
import android.os.IInterface;
import android.view.Surface;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;

/**
 * The system's side of a screen capture for tests: the consent screen's answer and the compositor
 * that mirrors the screen into the capture's ImageReader. Tests using postFrame() declare
 * {@code @Config(shadows = {ScreenCaptureHost.Reader.class, ScreenCaptureHost.Frame.class})}.
 */
public final class ScreenCaptureHost {
    /**
     * Written by Reader whenever a reader's surface is fetched and cleared by postFrame();
     * volatile so a write on one thread is seen on another.
     */
    private static volatile Surface lastSurface;

    private ScreenCaptureHost() {
    }

    /** What the consent screen returns on "Start now": a projection token the real MediaProjectionManager accepts. */
    public static Intent consent() throws Exception {
        Class<?> token = Class.forName("android.media.projection.IMediaProjection");
        Binder binder = new Binder();
        // The proxy answers every IMediaProjection call: asBinder returns the shared Binder,
        // booleans are false, and int and long are zero.
        Object projection = Proxy.newProxyInstance(token.getClassLoader(), new Class<?>[] {token}, (p, m, args) -> {
            Class<?> type = m.getReturnType();
            if (m.getName().equals("asBinder")) {
                return binder;
            }
            if (type == boolean.class) {
                return Boolean.FALSE;
            }
            // Primitive int and long returns need a boxed value, because returning null for them
            // from a proxy throws a NullPointerException.
            return type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
        });
        // attachInterface makes queryLocalInterface with the IMediaProjection descriptor return
        // the proxy itself, so whoever reads the extra gets the fake without any real IPC.
        binder.attachInterface((IInterface) projection, token.getName());
        Intent data = new Intent();
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return data;
    }

    /** The compositor draws one frame into the surface of the ImageReader made last; false if there is none. */
    public static boolean postFrame() {
        Surface surface = lastSurface;
        if (surface == null) {
            return false;
        }
        // Clearing first means each surface gets one frame; a second call returns false until a
        // new reader fetches its surface.
        lastSurface = null;
        // Nothing is drawn: locking and posting the canvas is enough to queue a frame on the
        // reader's surface.
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        return true;
    }

    /** Robolectric's ImageReader that remembers its surface. */
    @Implements(ImageReader.class)
    public static class Reader extends ShadowImageReader {
        @Override
        @Implementation
        protected Surface nativeGetSurface() {
            Surface surface = super.nativeGetSurface();
            lastSurface = surface;
            return surface;
        }
    }

    /** An image of the mirrored screen: one RGBA plane of opaque blue pixels. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Image image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
            int width = image.getWidth();
            int height = image.getHeight();
            // Four bytes per pixel, so a 720 x 1280 image takes 3,686,400 bytes.
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            while (pixels.hasRemaining()) {
                // Bytes are written in R, G, B, A order, so 0, 0, 0xff, 0xff is fully opaque blue.
                pixels.put((byte) 0).put((byte) 0).put((byte) 0xff).put((byte) 0xff);
            }
            // Rewinding puts the position back at the first pixel, because the fill loop left it
            // at the end.
            pixels.rewind();
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> make = plane.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            make.setAccessible(true);
            Object planes = Array.newInstance(plane, 1);
            // The constructor takes the enclosing image, then the row stride and the pixel stride;
            // a width of 720 gives a row stride of 2880 and a pixel stride of 4.
            Array.set(planes, 0, make.newInstance(image, width * 4, 4, pixels));
            return planes;
        }
    }
}
