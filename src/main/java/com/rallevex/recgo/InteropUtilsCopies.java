/*
 * Static pass-through helpers, each forwarding its arguments to one library call, sometimes after
 * a small conversion, and returning that call's result. They share no state and need no call
 * order. The one helper with logic, hasSurfaceProcessingQuirk, scans the registered quirks of a
 * single type and stops at the first that asks for surface processing.
 */
package com.rallevex.recgo;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * InteropUtils' members that wrap SDK internals (AppLovin, Mintegral, CameraX quirks) and that
 * nothing in the app calls; moved out of the helper hub so that it compiles. Stays out of the
 * build: the SDK classes they name are obfuscated internals no registry serves under these names.
 */
public abstract class InteropUtilsCopies {
    /**
     * The duration is turned into milliseconds before it is handed over, so any unit can be
     * passed, e.g. 2 SECONDS gives 2000.
     */
    public static com.applovin.impl.y4 createTimedEntry(String key, long value, TimeUnit unit) {
        return com.applovin.impl.y4.a(key, unit.toMillis(value));
    }

    public static com.mbridge.msdk.foundation.same.image.b getImageCache() {
        // The value from c.n().d() is handed straight to b.a; nothing is cached here, so every
        // call repeats both steps.
        return com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d());
    }

    public static com.mbridge.msdk.setting.g getSettingsFor(com.mbridge.msdk.setting.h provider) {
        // The provider gets the value from c.n().b(), and its result is returned unchanged.
        return provider.d(com.mbridge.msdk.foundation.controller.c.n().b());
    }

    /**
     * The error is reported first, and a fresh builder seeded with initial is returned so the
     * caller can keep adding text.
     */
    public static StringBuilder logError(Throwable cause, com.mbridge.msdk.video.bt.component.a error,
            Object tag, String initial) {
        // getMessage can be null for a Throwable built without a message; it is passed on as is.
        error.a(tag, cause.getMessage());
        return new StringBuilder(initial);
    }

    public static JSONObject getJsonObject(String key, com.applovin.impl.i5 appLovinUtils) {
        // A new empty JSONObject is built on every call and passed along with the key.
        return appLovinUtils.a(key, new JSONObject());
    }

    public static void logMessage(String message, String suffix, com.applovin.impl.sdk.o logger, String tag) {
        // message and suffix are joined before the single log call, e.g. "load" and " failed" give
        // "load failed".
        logger.a(tag, new StringBuilder(message).append(suffix).toString());
    }

    public static void appendAndLog(StringBuilder sb, String string, com.applovin.impl.sdk.o logger,
            String message) {
        sb.append(string);
        // sb is changed in place, so the caller's builder keeps the appended text, and the whole
        // builder is logged, not just string.
        logger.a(message, sb.toString());
    }

    /**
     * True as soon as any registered SurfaceProcessingQuirk asks for surface processing; with no
     * quirks it returns false.
     */
    public static boolean hasSurfaceProcessingQuirk(Quirks quirks) {
        ArrayList quirkList = quirks.getAll(SurfaceProcessingQuirk.class);
        int size = quirkList.size();
        for (int i = 0; i < size; i++) {
            Object quirk = quirkList.get(i);
            // Each element is cast to SurfaceProcessingQuirk; getAll was asked for that type, so
            // the cast holds.
            if (((SurfaceProcessingQuirk) quirk).workaroundBySurfaceProcessing()) {
                return true;
            }
        }
        return false;
    }
}
