/*
 * Fixed defaults for a CMCD request configuration, all of which ignore their arguments: no extra
 * key entries, every key allowed, and one constant minimum value.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import com.google.common.collect.ImmutableListMultimap;

public abstract class CmcdDefaults {
    public static ImmutableListMultimap getKeyFilter(CmcdConfiguration.RequestConfig requestConfig) {
        // ImmutableListMultimap.of() returns Guava's empty instance, the one R8 read directly.
        return ImmutableListMultimap.of();
    }

    public static int getMinIntValue(CmcdConfiguration.RequestConfig requestConfig, int i) {
        // The constant is Integer.MIN_VALUE + 1, one above the smallest int.
        return -2147483647;
    }

    public static boolean isKeyAllowed(CmcdConfiguration.RequestConfig requestConfig, String key) {
        return true;
    }
}
