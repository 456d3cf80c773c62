/*
 * Reads one setting from a content provider. It takes the context out of source, queries the
 * settings uri with the key as the only selection argument, and returns the second column of the
 * first row.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.database.Cursor;

/** One read of {@code key} from the settings provider for ClickContext.lookup. */
public final class LookupTask {
    public ClickContext source;
    public String key;

    /** The value stored under key, or null when the provider or the key is missing. */
    public Object execute() {
        // source must be set and its first must be a Context, or this throws before any query
        // runs.
        Context context = (Context) this.source.first;
        Cursor cursor = context.getContentResolver().query(SettingsUris.SETTINGS_URI, null, null, new String[]{this.key}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Column index 1 holds the value; a cursor with no rows gives null, and the finally
            // closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }
}
