/*
 * Static helpers for data binding: one puts a boolean into a view's activated state, the other
 * formats a millisecond time as text.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Binding adapters of the system album's video preview sheet (PlayerSheetBinding). */
public final class PlayerBindingAdapters {
    private PlayerBindingAdapters() {
    }

    /** The play control shows the playing state as its activated state. */
    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    /** A position or duration in ms as m:ss (h:mm:ss from an hour on). */
    public static void setTime(TextView view, long timeMs) {
        // Integer division drops the sub-second part, so 59 999 ms shows 0:59 and 3 725 000 ms is
        // 3725 s, shown as 1:02:05. Locale.ROOT keeps ASCII digits in every locale.
        long seconds = timeMs / 1000;
        view.setText(seconds >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
    }
}
