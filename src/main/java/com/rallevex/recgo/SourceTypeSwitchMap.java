/*
 * Builds, once at class load, a lookup from each SourceType ordinal to switch case numbers 1 to 4;
 * constants not listed stay 0.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.SourceType;

public abstract class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$com$rallevex$player$model$SourceType;

    static {
        int[] mapping = new int[SourceType.values().length];
        // Each store catches NoSuchFieldError, so a constant absent at run time leaves only its
        // own slot at 0 instead of breaking class initialization.
        try {
            mapping[SourceType.FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SourceType.URI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SourceType.ASSETS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SourceType.CONTENT_PROVIDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallevex$player$model$SourceType = mapping;
    }
}
