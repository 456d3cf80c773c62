/*
 * Collects stateless static helpers: forwarders that read options from a ReadableConfig's
 * underlying Config, builders that fill CameraX SurfaceCombination lists, string-concatenation
 * shortcuts, a HashMap and RelativeLayout rule helper, and a lookup from token code to name. The
 * methods share no state and need no call order; each works only on its arguments.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RelativeLayout;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ConfigHelpers {
    /**
     * Each of the following forwarders calls getConfig() anew and delegates to the returned
     * Config, so results follow whatever that Config holds at call time.
     */
    public static boolean containsOption(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().containsOption(option);
    }

    public static Config.OptionPriority getOptionPriority(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().getOptionPriority(option);
    }

    public static Set getPriorities(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().getPriorities(option);
    }

    public static Set listOptions(ReadableConfig readableConfig) {
        return readableConfig.getConfig().listOptions();
    }

    public static Object retrieveOption(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().retrieveOption(option);
    }

    /**
     * Returns obj when the option is absent, through Config's two-argument retrieveOption.
     */
    public static Object retrieveOptionOrDefault(ReadableConfig readableConfig, Config.Option option, Object obj) {
        return readableConfig.getConfig().retrieveOption(option, obj);
    }

    public static Object retrieveOptionWithPriority(ReadableConfig readableConfig, Config.Option option, Config.OptionPriority optionPriority) {
        return readableConfig.getConfig().retrieveOptionWithPriority(option, optionPriority);
    }

    /**
     * Modes 1, 2 and 3 give false and modes 4 and 5 give true; any other value ends in a thrown
     * exception rather than a result, so callers must pass 1 to 5.
     */
    public static boolean isSupportedMode(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i != 4) {
            if (i != 5) {
                throw null;
            }
            return true;
        }
        return true;
    }

    /**
     * Puts the new SurfaceConfig into surfaceCombination but appends surfaceCombination2 to the
     * list, then returns an empty combination for the caller's next group; passing the same object
     * for both combinations appends the one just filled.
     */
    public static SurfaceCombination addAndCreateCombination(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, ArrayList arrayList, SurfaceCombination surfaceCombination2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        arrayList.add(surfaceCombination2);
        return new SurfaceCombination();
    }

    /**
     * Lets a caller append a finished combination and continue with a fresh, empty one in a single
     * expression.
     */
    public static SurfaceCombination addCombinationAndCreate(ArrayList arrayList, SurfaceCombination surfaceCombination) {
        arrayList.add(surfaceCombination);
        return new SurfaceCombination();
    }

    /**
     * Consumes one element from the iterator; an exhausted iterator throws from next(), and a null
     * element makes getClass() throw, before any ClassCastException is built.
     */
    public static ClassCastException createClassCastException(Iterator<?> it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * The first int only sets the builder's initial capacity and is not appended, so (16, 7, "n=")
     * yields "n=7"; a negative capacity throws NegativeArraySizeException.
     */
    public static String concatIntIntString(int i, int i2, String str) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String concatIntString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatLongString(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * Appends the number before the string, the reverse of the concat helpers above: a builder
     * holding "t=" with (" ms", 5) gives "t=5 ms".
     */
    public static String appendLongAndString(StringBuilder sb, String str, long j) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * The path is appended through its string form after the prefix.
     */
    public static String concatOkioPathString(okio.Path path, String str) {
        return new StringBuilder(str).append(path).toString();
    }

    /**
     * Ints are boxed to Integer on put; if str equals str2 the second put overwrites the first,
     * leaving one entry holding i2.
     */
    public static void putTwoEntries(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static void addTwoSurfaceConfigs(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, SurfaceConfig.ConfigType configType2, SurfaceConfig.ConfigSize configSize2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType2, configSize2));
    }

    /**
     * Uses the hash of the suffix starting at i as the anchor view id, so the target view must
     * carry that same hash as its id; an i beyond the string length makes substring throw.
     */
    public static void addRuleForSubstringId(String str, int i, RelativeLayout.LayoutParams layoutParams, int i2) {
        layoutParams.addRule(i2, str.substring(i).hashCode());
    }

    /**
     * Unlike appendThreeStrings this returns nothing; the caller reads the builder itself.
     */
    public static void appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Codes 1 to 10 map to Gson JsonToken constant names in declaration order; any other code
     * returns the four-letter text "null", not a null reference.
     */
    public static String tokenTypeName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }
}
