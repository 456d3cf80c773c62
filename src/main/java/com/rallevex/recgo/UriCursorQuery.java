/*
 * Single-method abstraction that runs a query for a Uri and returns a Cursor.
 */
package com.rallevex.recgo;

import android.database.Cursor;
import android.net.Uri;

public interface UriCursorQuery {
    Cursor query(Uri uri);
}
