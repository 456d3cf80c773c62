/*
 * Builds an immutable error-report body whose fields copy their arguments. The exception is that
 * mask bits swap in the running device's Build values for model, Android version and brand.
 */
package com.rallevex.recgo;

import android.os.Build;

/**
 * JSON body of an error report (ErrorReporter). A set bit i of mask (bits 6 to 8) puts the
 * device's model, Android version and brand in place of argument i.
 */
public final class AppErrorBody {
    public final String appVersion;
    public final String message;
    public final String stackTrace;
    public final String country;
    public final String language;
    public final String packageName;
    public final String model;
    public final String androidVersion;
    public final String brand;
    public final String logcat;
    public final String events;

    public AppErrorBody(String appVersion, String message, String stackTrace, String country,
                        String language, String packageName, String model, String androidVersion,
                        String brand, String logcat, String events, int mask, Object marker) {
        this.appVersion = appVersion;
        this.message = message;
        this.stackTrace = stackTrace;
        this.country = country;
        this.language = language;
        this.packageName = packageName;
        // For example mask 192 (64 + 128) takes Build.MODEL and Build.VERSION.RELEASE but keeps
        // the passed brand, and mask 0 keeps all three arguments; other bits have no effect here.
        this.model = (mask & 64) != 0 ? Build.MODEL : model;
        this.androidVersion = (mask & 128) != 0 ? Build.VERSION.RELEASE : androidVersion;
        this.brand = (mask & 256) != 0 ? Build.BRAND : brand;
        this.logcat = logcat;
        this.events = events;
    }
}
