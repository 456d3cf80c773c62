/*
 * Holds the DataStore preferences key under which the session ID is stored.
 */
package com.rallevex.recgo;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeys {

    public static final Preferences.Key SESSION_ID_KEY = new Preferences.Key("session_id");

}
