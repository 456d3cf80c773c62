package com.rallevex.recgo;

import android.os.Build;

public abstract class FileSizeLimits {

    public static final int DEFAULT_VALUE = 0;

    /* Largest allowed file size; higher limit on API 30 and above. */
    public static long maxFileSize;

    static {
        // Chosen once, from the running SDK level, when the class loads.
        maxFileSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 4503599627370495L : 4294967295L;
    }
}
