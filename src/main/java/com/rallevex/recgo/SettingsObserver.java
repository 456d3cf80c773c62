/*
 * A ContentObserver that only stores its kind. It overrides no onChange, so change calls reach the
 * inherited default on the given handler.
 */
package com.rallevex.recgo;

import android.database.ContentObserver;
import android.os.Handler;

/** Observer that ClickContext registers on SettingsUris.SETTINGS_URI until release(). */
public final class SettingsObserver extends ContentObserver {
    public final int kind;

    public SettingsObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }
}
