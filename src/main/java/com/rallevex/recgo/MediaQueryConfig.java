/*
 * Holds a Context and a fixed projection of four media columns: id, artist, title and duration.
 */
package com.rallevex.recgo;

import android.content.Context;

public final class MediaQueryConfig
{
    public final Context context;
    public final String[] projection;

    public MediaQueryConfig(final Context context) {
        this.context = context;
        this.projection = new String[] { "_id", "artist", "title", "duration" };
    }
}
