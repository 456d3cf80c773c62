package com.rallevex.ad;

/**
 * The error an ad SDK gave for a failed load or show: its code and message.
 */
public final class LoadAdErr {
    public final int code;
    public final String message;

    public LoadAdErr(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
