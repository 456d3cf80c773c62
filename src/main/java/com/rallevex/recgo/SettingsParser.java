/*
 * One method that builds a ClipSnapshot from a JSON object and an EditState.
 */
package com.rallevex.recgo;

import org.json.JSONObject;

/** Turns the crash-report settings JSON into settings (ListenerHolder kind 23, AppUtils kind 13). */
public interface SettingsParser {
    ClipSnapshot parseConfig(EditState timeProvider, JSONObject json);
}
