/*
 * Picks Android permission names by the device's API level once, when the class initializes, so
 * each field stays fixed for the process. Levels below TIRAMISU use the storage read and write
 * permissions, and TIRAMISU uses the per-media read permissions. UPSIDE_DOWN_CAKE and later also
 * add user-selected visual access.
 */
package com.rallevex.recgo;

import android.os.Build;

public abstract class PermissionConstants {
    public static final String[] LEGACY_STORAGE_PERMISSIONS;
    public static final String NOTIFICATION_PERMISSION;
    public static final String[] MEDIA_PERMISSIONS = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"} : Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
    /**
     * Below TIRAMISU, both this and NOTIFICATION_PERMISSION are empty strings rather than null.
     */
    public static final String AUDIO_PERMISSION = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? "" : "android.permission.READ_MEDIA_AUDIO";

    static {
        // From TIRAMISU on this is an empty array, so requesting it asks for no permission.
        LEGACY_STORAGE_PERMISSIONS = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"} : new String[0];
        NOTIFICATION_PERMISSION = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? "" : "android.permission.POST_NOTIFICATIONS";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            kotlin.collections.ArraysKt.plus(MEDIA_PERMISSIONS, new String[]{"android.permission.READ_MEDIA_AUDIO"});
        }
    }
}
