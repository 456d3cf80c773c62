/*
 * Writes info-level log lines under one tag. Formatting always uses Locale.US, so numbers come out
 * the same in every device language.
 */
package com.rallevex.recgo;

import android.util.Log;

import java.util.Locale;

/**
 * Log of a store service connection (InAppReviewConnector): each line is the format filled with
 * its arguments, under the connector's tag.
 */
public final class ConnectionListener {
    public final String tag;

    public ConnectionListener(String tag) {
        this.tag = tag;
    }

    public final void log(String format, Object... args) {
        Log.i(this.tag, String.format(Locale.US, format, args));
    }
}
