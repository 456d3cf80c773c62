/*
 * Static wrappers that each forward to one platform or library call. They cover free and total
 * bytes on the default storage volume, starting a foreground service, a job's storage-not-low
 * requirement, notification channels and channel ids, a number picker's focus mode, and
 * symbolic-link creation. The wrapped platform calls belong to API level 26 and later, so callers
 * must check the SDK level before use. Beyond argument order, none of the wrappers adds logic.
 */
package com.rallevex.recgo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.storage.StorageManager;
import android.view.View;

import com.shawnlin.numberpicker.NumberPicker;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class SystemApiCompat {
    /**
     * Both storage getters query the default volume through UUID_DEFAULT and let the platform's
     * IOException propagate.
     */
    public static long getFreeStorageBytes(StorageStatsManager storageStatsManager) throws IOException {
        return storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT);
    }

    public static long getTotalStorageBytes(StorageStatsManager storageStatsManager) throws IOException {
        return storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
    }

    /**
     * The started service must call startForeground soon after it starts, or the system stops it
     * with an error.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * The job then waits until device storage is not low before it can run.
     */
    public static void setRequiresStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    /**
     * Importance comes first here but last in the NotificationChannel constructor; id and name
     * keep their order.
     */
    public static NotificationChannel createChannel(int i, String str, String str2) {
        return new NotificationChannel(str, str2, i);
    }

    /* Creates a channel with default importance. */
    public static NotificationChannel createDefaultChannel(String str, String str2) {
        return new NotificationChannel(str, str2, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void noOp() {
    }

    public static void setChannelId(Notification.Builder builder, String str) {
        builder.setChannelId(str);
    }

    /**
     * Uses the int focus-mode overload with View.FOCUSABLE rather than the boolean form.
     */
    public static void setFocusable(NumberPicker numberPicker) {
        numberPicker.setFocusable(View.FOCUSABLE);
    }

    /**
     * Creates path as a link pointing at path2 and throws FileAlreadyExistsException if path
     * already exists.
     */
    public static void createSymbolicLink(Path path, Path path2, FileAttribute<?>[] fileAttributeArr) throws IOException {
        Files.createSymbolicLink(path, path2, fileAttributeArr);
    }
}
