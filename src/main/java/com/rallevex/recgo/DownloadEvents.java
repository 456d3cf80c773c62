/*
 * Static, empty versions of seven DownloadManager.Listener callbacks, each taking the listener as
 * self followed by that callback's own arguments. Calling any of them has no effect and touches
 * neither the listener nor the manager.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

/**
 * Abstract and stateless; its methods are only called statically.
 */
public abstract class DownloadEvents {
    public static void onInitialized(
        DownloadManager.Listener self, DownloadManager downloadManager) {}

    public static void onDownloadChanged(
        DownloadManager.Listener self,
        DownloadManager downloadManager,
        Download download,
        Exception finalException) {}

    public static void onDownloadRemoved(
        DownloadManager.Listener self, DownloadManager downloadManager, Download download) {}

    public static void onDownloadsPausedChanged(
        DownloadManager.Listener self, DownloadManager downloadManager, boolean downloadsPaused) {}

    public static void onRequirementsStateChanged(
        DownloadManager.Listener self,
        DownloadManager downloadManager,
        Requirements requirements,
        int notMetRequirements) {}

    public static void onWaitingForRequirementsChanged(
        DownloadManager.Listener self,
        DownloadManager downloadManager,
        boolean waitingForRequirements) {}

    public static void onIdle(DownloadManager.Listener self, DownloadManager downloadManager) {}
}
