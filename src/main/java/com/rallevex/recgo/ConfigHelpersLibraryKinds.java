/*
 * Stateless static helpers, each a thin forward to one camera, protobuf, ad or Kotlin runtime
 * call. None keeps state or calls another, so they can be used in any order.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Pair;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.SessionProcessor;
import androidx.datastore.preferences.protobuf.CodedOutputStream;

import com.applovin.mediation.MaxAdListener;
import com.applovin.shadow.okio.Path;

import java.util.List;

/**
 * Members of ConfigHelpers that only the libraries' own internals used (CameraX, protobuf,
 * Mintegral, AppLovin, Kotlin's Intrinsics, under their obfuscated names); nothing in the app
 * calls them, so they stay out of the build.
 */
public abstract class ConfigHelpersLibraryKinds {
    public static void removeOptions(ReadableConfig readableConfig, Config.OptionMatcher optionMatcher) {
        // The matcher is passed unchanged to the config that readableConfig wraps.
        readableConfig.getConfig().Ö(optionMatcher);
    }

    public static int[] getVideoStabilizationModes(SessionProcessor sessionProcessor) {
        // Returns the value of the first pair whose key is the video stabilization modes key, or
        // null if there is none.
        for (Pair pair : (List<Pair>) sessionProcessor.Æ()) {
            // Each pair's key is cast before comparing, so a pair whose first element is not a
            // CameraCharacteristics.Key throws ClassCastException. An empty list gives null.
            if (((CameraCharacteristics.Key) pair.first).equals(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)) {
                return (int[]) pair.second;
            }
        }
        return null;
    }

    /**
     * Converts dp to pixels using the context that the ad SDK controller holds.
     */
    public static int dpToPx(float f) {
        return com.mbridge.msdk.foundation.tools.v0.a(com.mbridge.msdk.foundation.controller.c.n().d(), f);
    }

    /**
     * Adds the size of the encoded tag or varint for i to the two byte counts already computed.
     */
    public static int computeVarintSize2(int i, int i2, int i3) {
        return CodedOutputStream.ö(i) + i2 + i3;
    }

    public static int computeVarintSize3(int i, int i2, int i3, int i4) {
        // Same sum as computeVarintSize2, with a third precomputed count added to the size from
        // CodedOutputStream.ú.
        return CodedOutputStream.ú(i) + i2 + i3 + i4;
    }

    public static com.mbridge.msdk.foundation.same.report.l buildReportInfo(String str) {
        return new com.mbridge.msdk.foundation.same.report.l.b(str).a();
    }

    public static String concatAppPathString(Path path, String str) {
        // str comes first and the path's string form follows it: str "x/" with a path printing
        // "a.txt" gives "x/a.txt".
        return new StringBuilder(str).append(path).toString();
    }

    public static void checkNotNullParam(int i, String str) {
        // Only i == 0 throws; Intrinsics builds the message and trims the stack trace.
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(Intrinsics.Î(str));
            Intrinsics.Û(nullPointerException, Intrinsics.class.getName());
            throw nullPointerException;
        }
    }

    public static void logAdListener(StringBuilder sb, MaxAdListener maxAdListener, com.applovin.impl.sdk.o oVar, String str) {
        // The listener's string form is appended to whatever sb already holds, so the caller's
        // builder keeps the addition after the call.
        sb.append(maxAdListener);
        // str and the builder's whole text are handed to oVar.a.
        oVar.a(str, sb.toString());
    }
}
