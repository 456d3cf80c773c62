/*
 * Supplies the ad overlay views for a player by returning the static list in PU.Í, whatever
 * provider is passed.
 */
package com.rallevex.recgo;

import androidx.media3.common.AdViewProvider;

import java.util.List;

public abstract class AdViewUtils {
    public static List getAdViews(AdViewProvider adViewProvider) {
        AdConfig adConfig = globalViewModule.config;
        return PU.Í;
    }
}
