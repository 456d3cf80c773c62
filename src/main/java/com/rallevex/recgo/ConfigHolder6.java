/*
 * Holds one CrashReportController reference in a final field and has no behaviour of its own.
 */
package com.rallevex.recgo;

public final class ConfigHolder6 {
    public final CrashReportController config;

    public ConfigHolder6(CrashReportController config) {
        this.config = config;
    }
}
