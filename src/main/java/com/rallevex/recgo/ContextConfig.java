/*
 * Immutable bundle of an Android Context with a primary and a secondary AppState, passed around as
 * one value.
 */
package com.rallevex.recgo;

import android.content.Context;

public final class ContextConfig {
    public final Context context;
    public final AppState primaryOptions;
    public final AppState secondaryOptions;

    public ContextConfig(Context context, AppState primaryOptions, AppState secondaryOptions) {
        this.context = context;
        this.primaryOptions = primaryOptions;
        this.secondaryOptions = secondaryOptions;
    }
}
