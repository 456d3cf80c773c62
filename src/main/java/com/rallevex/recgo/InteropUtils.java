/*
 * Small static helpers: CameraX config and encoder lookups, an index remap, string and
 * StringBuilder concatenation, locale-to-lowercase conversions, a JSON array read, an RGB color
 * put into a map, and calls that hand built messages to q0. The locale helpers take two extra
 * strings that serve only as labels for Kotlin's null checks.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.internal.TargetConfig;
import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;
import androidx.camera.video.internal.encoder.VideoEncoderInfo;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class InteropUtils {

    public static String getTargetName(UseCaseConfig config) {
        // The single-argument retrieveOption throws IllegalArgumentException when the config holds
        // no target name.
        return (String) config.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }

    public static String setTargetName(UseCaseConfig config, String targetName) {
        // This only reads. It returns the stored target name, or targetName when none is set, and
        // leaves the config unchanged.
        return (String) config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, targetName);
    }

    public static boolean isSizeSupported(VideoEncoderInfo encoderInfo, int width, int height) {
        // For example, 1080x1920 fails, but if the encoder allows swapping and 1920x1080 is
        // supported, the result is true.
        return encoderInfo.isSizeSupported(width, height)
                || (encoderInfo.canSwapWidthHeight() && encoderInfo.isSizeSupported(height, width));
    }

    public static int remapIndex(int i) {
        // Shifts 0 through 4 up by one; any other input maps to 0. For example, 2 gives 3 and -1
        // gives 0.
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }




    /**
     * For example, (42, "id=", ";") gives "id=42;".
     */
    public static String concatWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix)
                .append(value)
                .append(suffix)
                .toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e)
                .toString();
    }

    /**
     * sb itself is modified, so the caller's builder keeps the appended URL.
     */
    public static String appendUrl(StringBuilder sb, String url) {
        sb.append(UMLogUtils.makeUrl(url));
        return sb.toString();
    }

    /**
     * The boolean is written as "true" or "false", followed by the given character.
     */
    public static String appendBoolChar(StringBuilder sb, boolean value, char newLine) {
        sb.append(value);
        sb.append(newLine);
        return sb.toString();
    }

    public static String getLowerCountry(Locale locale, String message, String variableLabel) {
        String country = locale.getCountry();
        Intrinsics.checkNotNullExpressionValue(country, message);
        // toLowerCase uses the default locale.
        String lower = country.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lower, variableLabel);
        return lower;
    }

    /**
     * With separator '-', an English locale with Latin script gives "en-Latn". An empty script
     * leaves a trailing separator, as in "en-".
     */
    public static String buildLanguageTag(Locale locale, String message, String variableLabel,
            StringBuilder sb, char separator) {
        String language = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, message);
        String lowerLang = language.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerLang, variableLabel);
        sb.append(lowerLang);
        sb.append(separator);
        sb.append(locale.getScript());
        return sb.toString();
    }

    /**
     * For example, {"avc", "hevc"} gives "avc,hevc"; an empty array gives "".
     */
    public static String joinWithComma(CharSequence[] codecs) {
        StringBuilder sb = new StringBuilder();
        if (codecs.length > 0) {
            sb.append(codecs[0]);
            for (int i = 1; i < codecs.length; i++) {
                sb.append((CharSequence) ",");
                sb.append(codecs[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the builder itself rather than a String, so callers can keep appending.
     */
    public static StringBuilder buildStringBuilder(String a, String b, String c, String d,
            String e) {
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e);
    }


    public static JSONArray getJsonArray(String key, JSONObject json) {
        // A fresh empty JSONArray is passed as the default value for the key lookup.
        return JsonUtils.getJSONArray(json, key, new JSONArray());
    }


    public static void putRgbColor(int red, int green, int blue, HashMap map, String key) {
        // Color.rgb packs the channels with full alpha, and the result is stored boxed as an
        // Integer.
        map.put(key, Color.rgb(red, green, blue));
    }

    public static void logException(Exception e, StringBuilder sb, String tag) {
        // The message may be null, in which case "null" is appended; sb is modified in place.
        sb.append(e.getMessage());
        com.mbridge.msdk.foundation.tools.q0.b(tag, sb.toString());
    }

    public static void checkNull(Object obj) {
        // Returns normally only for null; any non-null argument raises ClassCastException.
        if (obj != null) {
            throw new ClassCastException();
        }
    }


    public static void logDebugMessage(String message, String suffix, String tag) {
        com.mbridge.msdk.foundation.tools.q0.a(tag, new StringBuilder(message).append(suffix).toString());
    }


    public static void logThrowable(Throwable t, StringBuilder sb, String tag) {
        sb.append(t.getMessage());
        com.mbridge.msdk.foundation.tools.q0.a(tag, sb.toString());
    }

    public static boolean isLanguageEqual(Locale locale, String message, String variableLabel,
            String language) {
        String lowerLang = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(lowerLang, message);
        String lower = lowerLang.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lower, variableLabel);
        // The comparison is case-sensitive, so language must already be lowercase to match.
        return lower.equals(language);
    }

    public static String getLowerLanguage(Locale locale, String message, String variableLabel) {
        String lowerLang = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(lowerLang, message);
        String lower = lowerLang.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lower, variableLabel);
        return lower;
    }

}
