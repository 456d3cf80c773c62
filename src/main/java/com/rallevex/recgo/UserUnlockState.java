/*
 * Static holder for the unlock flag and a UserManager. The flag is volatile, so a value set on one
 * thread is seen by readers on others.
 */
package com.rallevex.recgo;

import android.os.Build;
import android.os.UserManager;

/** Whether the user's storage is unlocked yet (ClickContext.lookup skips reads until it is). */
public final class UserUnlockState {
    public static volatile boolean unlocked;
    public static UserManager userManager;

    private UserUnlockState() {}

    /** Storage can be locked (direct boot) only from Android 7.0. */
    public static boolean isCheckRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
