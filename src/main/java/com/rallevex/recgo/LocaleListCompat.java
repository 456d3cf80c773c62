/*
 * Static one-line helpers over platform APIs: the ICU UTC time zone, a tile service's
 * quick-settings tile, the first locale of a LocaleList, the default display locale, marking a
 * tile inactive, standalone capitalization on an ICU DateFormat, and a comparator-ordered
 * PriorityQueue.
 */
package com.rallevex.recgo;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.os.LocaleList;
import android.service.quicksettings.Tile;

import com.rallevex.recgo.record.service.SystemNotificationTitleService;

import java.util.Comparator;
import java.util.Locale;
import java.util.PriorityQueue;

public abstract class LocaleListCompat {

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static Tile getTile(
            SystemNotificationTitleService systemNotificationTitleService) {
        return systemNotificationTitleService.getQsTile();
    }

    public static Locale getFirstLocale(
            LocaleList localeList) {
        Locale firstLocale;
        firstLocale = localeList.get(0);
        return firstLocale;
    }

    public static Locale getDefaultDisplayLocale() {
        Locale defaultDisplayLocale;
        defaultDisplayLocale = Locale.getDefault(Locale.Category.DISPLAY);
        return defaultDisplayLocale;
    }

    public static void setTileInactive(Tile tile) {
        // Changes only the Tile object; Android shows the new state once the service calls
        // updateTile.
        tile.setState(Tile.STATE_INACTIVE);
    }

    public static void setStandaloneCapitalization(DateFormat dateFormat) {
        // Standalone capitalization applies to text shown on its own, such as a month name used as
        // a heading.
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    public static <T> PriorityQueue<T> newPriorityQueue(Comparator<? super T> comparator) {
        // The head of the queue is the least element under the given comparator.
        return new PriorityQueue(comparator);
    }
}
