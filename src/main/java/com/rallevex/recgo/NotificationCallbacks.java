/*
 * Static callbacks for PlayerNotificationManager notification posting and cancelling; both bodies
 * are empty, so calling them has no effect.
 */
package com.rallevex.recgo;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public abstract class NotificationCallbacks {
	public static void notificationCancelled(final PlayerNotificationManager.NotificationListener notificationListener, final int n, final boolean b) {
	}

	public static void notificationPosted(final PlayerNotificationManager.NotificationListener notificationListener, final int n, final Notification notification, final boolean b) {
	}
}
