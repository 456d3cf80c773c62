/*
 * Static helpers for CameraX use-case configs, integer codes, hash steps, string building, map
 * filling and warning logs. The substantial logic merges two camera Configs. mergeConfigs starts
 * from the options of the second config and passes each option of the first to mergeOption, so the
 * first config wins. The resolution selector option is combined field by field; every other option
 * is replaced whole. Most of the remaining helpers are one-line wrappers around StringBuilder,
 * HashMap and log calls.
 */
package com.rallevex.recgo;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionFilter;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Log;

import java.util.Objects;

import java.util.HashMap;
import java.util.Set;

public abstract class ConfigUtils {
    public static DynamicRange getDynamicRange(UseCaseConfig useCaseConfig) {
        // Falls back to DynamicRange.UNSPECIFIED when the config has no value for the option.
        Object range = useCaseConfig.retrieveOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE, DynamicRange.UNSPECIFIED);
        // getClass() throws NullPointerException if the stored value is null, so callers never get
        // null back.
        range.getClass();
        return (DynamicRange) range;
    }

    /**
     * Returns 1 to 4 unchanged. Any other value, for example 0 or 5, reaches throw null, which
     * throws NullPointerException.
     */
    public static int normalizeIndex(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i != 3) {
            if (i == 4) {
                return 4;
            }
            throw null;
        }
        return 3;
    }

    /**
     * Shifts f by f2, scales by f3 and adds f4; for example (10, 2, 0.5, 1) gives (10 - 2) * 0.5 +
     * 1 = 5.
     */
    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Uses the raw bit pattern of f, so 0.0f and -0.0f give different results; int overflow wraps.
     */
    public static int hashFloat(float f, int seed, int multiplier) {
        return (seed + Float.floatToIntBits(f)) * multiplier;
    }

    /**
     * Same combining step applied to a String's hash; a null str throws NullPointerException.
     */
    public static int hashString(int seed, int multiplier, String str) {
        return (seed + str.hashCode()) * multiplier;
    }

    /**
     * String.valueOf turns null into "null", so a null str adds 4 instead of failing; (3, "ab")
     * gives 5.
     */
    public static int lengthPlus(int base, String str) {
        return String.valueOf(str).length() + base;
    }

    public static String concatIntString(int number, String str) {
        return number + str;
    }

    public static String appendObject(Object obj, String prefix) {
        return new StringBuilder(prefix).append(obj).toString();
    }

    public static String formatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * capacity only presizes the builder; the strings are appended as first, second, third,
     * fourth, whatever the parameter order.
     */
    public static StringBuilder newStringBuilder(String first, int capacity, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * For example, first=640, second=480 and labels "w=" and ", h=" append "w=640, h=480".
     */
    public static void appendNumbers(int first, int second, String firstLabel, String secondLabel, StringBuilder builder) {
        builder.append(firstLabel);
        builder.append(first);
        builder.append(secondLabel);
        builder.append(second);
    }

    public static void logWarningInt(int value, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Both ints are autoboxed. If the two keys are equal, the second put overwrites the first.
     */
    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void logWarningText(String message, String detail, String tag) {
        Log.w(tag, new StringBuilder(message).append(detail).toString());
    }

    public static void appendLong(StringBuilder builder, String label, long value, String suffix) {
        builder.append(label);
        builder.append(value);
        builder.append(suffix);
    }

    public static void putIntegerPair(HashMap map, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Joins message and detail like logWarningText but hands tag and text to an external static
     * helper instead of Log.w.
     */
    public static void logTelemetryWarning(String message, String detail, String tag) {
        com.mbridge.msdk.foundation.tools.q0.b(tag, new StringBuilder(message).append(detail).toString());
    }

    /**
     * Two nulls give the shared empty bundle. Otherwise config2's options form the base and each
     * option of config overwrites them. If both set the same plain option, config's value and
     * priority end up in the result.
     */
    public static OptionsBundle mergeConfigs(Config config, Config config2) {
        if (config == null && config2 == null) {
            return OptionsBundle.emptyBundle();
        }
        MutableOptionsBundle bundle = config2 != null ? MutableOptionsBundle.from(config2) : MutableOptionsBundle.create();
        if (config != null) {
            for (Config.Option option : (Set<Config.Option>) (Set) config.listOptions()) {
                mergeOption(bundle, config2, config, option);
            }
        }
        return OptionsBundle.from(bundle);
    }

    /**
     * Here config is the base, which may be null, and config2 supplies the winning option, the
     * reverse of mergeConfigs' argument roles.
     */
    public static void mergeOption(MutableOptionsBundle mutableOptionsBundle, Config config, Config config2, Config.Option option) {
        if (Objects.equals(option, ImageOutputConfig.OPTION_RESOLUTION_SELECTOR)) {
            ResolutionSelector resolutionSelector = (ResolutionSelector) config2.retrieveOption(option, null);
            ResolutionSelector resolutionSelector2 = config != null ? (ResolutionSelector) config.retrieveOption(option, null) : null;
            // In this branch the priority always comes from the overriding config, even when the
            // base selector is the one kept.
            Config.OptionPriority priority = config2.getOptionPriority(option);
            // With no overriding selector, the base one is kept; with no base selector, the
            // overriding one is used unchanged.
            if (resolutionSelector == null) {
                resolutionSelector = resolutionSelector2;
            } else if (resolutionSelector2 != null) {
                // Copies all three base fields, then replaces each one the override sets. An
                // override that sets only a ResolutionStrategy keeps the base's aspect-ratio
                // strategy and filter.
                ResolutionSelector.Builder builder = new ResolutionSelector.Builder();
                builder.setAspectRatioStrategy(resolutionSelector2.getAspectRatioStrategy());
                builder.setResolutionStrategy(resolutionSelector2.getResolutionStrategy());
                builder.setResolutionFilter(resolutionSelector2.getResolutionFilter());
                AspectRatioStrategy aspectRatioStrategy = resolutionSelector.getAspectRatioStrategy();
                if (aspectRatioStrategy != null) {
                    builder.setAspectRatioStrategy(aspectRatioStrategy);
                }
                ResolutionStrategy resolutionStrategy = resolutionSelector.getResolutionStrategy();
                if (resolutionStrategy != null) {
                    builder.setResolutionStrategy(resolutionStrategy);
                }
                ResolutionFilter resolutionFilter = resolutionSelector.getResolutionFilter();
                if (resolutionFilter != null) {
                    builder.setResolutionFilter(resolutionFilter);
                }
                resolutionSelector = builder.build();
            }
            mutableOptionsBundle.insertOption(option, priority, resolutionSelector);
            return;
        }
        // Any option other than the resolution selector is replaced whole, taking the overriding
        // config's value and priority.
        mutableOptionsBundle.insertOption(option, config2.getOptionPriority(option), config2.retrieveOption(option));
    }

    /**
     * Codes 1 to 6 map to phase names. Any other code gives the text "null", not a null reference.
     */
    public static String getPhaseName(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }
}
