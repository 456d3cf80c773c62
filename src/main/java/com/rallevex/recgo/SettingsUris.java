/*
 * Holds one constant content URI. The private constructor keeps the class from being instantiated.
 */
package com.rallevex.recgo;

import android.net.Uri;

/** Content URI of the settings provider that ClickContext (kind 0) observes and reads. */
public final class SettingsUris {
    public static final Uri SETTINGS_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private SettingsUris() {}
}
