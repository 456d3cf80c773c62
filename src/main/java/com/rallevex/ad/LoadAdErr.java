/*
 * An immutable value: every field is final and is set once by the constructors.
 */
package com.rallevex.ad;

/**
 * The error an ad SDK gave for a failed load or show: its code and message, and for a load the
 * time (ms) it started.
 */
public final class LoadAdErr {
    public final int code;
    public final long loadStartTime;
    public final String message;

    /**
     * For errors without a load start; loadStartTime is then 0.
     */
    public LoadAdErr(int code, String message) {
        this(code, 0L, message);
    }

    public LoadAdErr(int code, long loadStartTime, String message) {
        this.code = code;
        this.loadStartTime = loadStartTime;
        this.message = message;
    }
}
