/*
 * Holds a data store together with two constants set at class load: a cache length of one hour,
 * stored as 3600 seconds, and an ID format pattern.
 */
package com.rallevex.recgo;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class InstallationIdHolder {
    public static final long CACHE_DURATION_SECONDS;
    public static final Pattern INSTALLATION_ID_PATTERN;
    public static InstallationIdHolder instance;
    public final AppUtils dataStore;

    static {
        TimeUnit timeUnit = TimeUnit.HOURS;
        CACHE_DURATION_SECONDS = timeUnit.toSeconds(1L);
        // Matches only an entire string of 39 characters: an uppercase A followed by 38 letters,
        // digits, underscores or hyphens.
        INSTALLATION_ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    }

    public InstallationIdHolder(AppUtils appUtils) {
        this.dataStore = appUtils;
    }
}
