/*
 * Handler that, for message 1, checks availability against PlayServicesVersion.MIN_APK_VERSION.
 * When the status is 1, 2, 3 or 9, it shows an error notification; other messages and statuses do
 * nothing.
 */
package com.rallevex.recgo;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesErrorHandler extends MainHandler {
  public final Context context;
  public final ApiAvailability availability;

  public PlayServicesErrorHandler(ApiAvailability availability, Context context) {
    // Uses the calling thread's looper, or the main looper when the thread has none, so the
    // handler can be built on a thread without a looper.
    super(
        Looper.myLooper() == null
            ? Looper.getMainLooper()
            : Looper.myLooper(),
        0);
    this.availability = availability;
    // Only the application context is kept, not the context the caller passed in.
    this.context = context.getApplicationContext();
  }

  @Override
  public void handleMessage(Message msg) {
    int i = msg.what;
    if (i == 1) {
      int i10 = PlayServicesVersion.MIN_APK_VERSION;
      ApiAvailability apiAvailability = availability;
      Context ctx = context;
      int status = apiAvailability.checkAvailability(ctx, i10);
      AtomicBoolean atomicBoolean = PlayServicesState.initialized;
      if (status == 1
          || status == 2
          || status == 3
          || status == 9) {
        Intent resolutionIntent = apiAvailability.getResolutionIntent(ctx, status, "n");
        apiAvailability.showErrorNotification(
            ctx,
            status,
            resolutionIntent == null ? null : PendingIntent.getActivity(ctx, 0, resolutionIntent, 201326592));
      }
    }
  }
}
