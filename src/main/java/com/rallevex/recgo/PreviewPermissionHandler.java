/*
 * One callback class whose kind field picks the behaviour: kind 0 wires the callbacks of a
 * permission request for a PreviewActivity, kind 1 is the granted callback it installs, and any
 * other kind reports progress for a Tracker and returns its action's Boolean. The startTime field
 * serves as a start timestamp for kinds 0 and 1 and as the divisor in the progress case.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import com.rallevex.player.ui.PreviewActivity;

public final class PreviewPermissionHandler implements ValueCallback3 {
   public final int kind;
   public final Object target;
   public final long startTime;

   public PreviewPermissionHandler(Object target, long startTime, int kind) {
      this.kind = kind;
      this.target = target;
      this.startTime = startTime;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      long startTime = this.startTime;
      Object target = this.target;
      switch (kind) {
         case 0: {
            PreviewActivity activity = (PreviewActivity)target;
            PermissionCallbacks request = (PermissionCallbacks)value;
            Intrinsics.checkNotNullParameter(request, "$this$request");
            // The granted handler inherits this startTime, so the 800 ms window below is measured
            // from when this handler was built.
            request.onGranted = new PreviewPermissionHandler(activity, startTime, 1);
            request.onRationale = new PreviewCallback(activity, 10);
            request.onPermanentlyDenied = new PreviewCallback(activity, 11);
            return unit;
         }
         case 1: {
            PreviewActivity activity = (PreviewActivity)target;
            if (!activity.isDestroyed() && !activity.getSupportFragmentManager().isStateSaved()
                  && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || System.currentTimeMillis() - startTime < 800L)) {
               activity.startPip();
            }

            return unit;
         }
         default: {
            Tracker tracker = (Tracker)target;
            long elapsed = (Long)value;
            ProgressSetter progressSetter = ((EncodingConfig)tracker.config).extractor;
            if (progressSetter != null) {
               // For elapsed between 0 and startTime the value lies in 0.8..1.0, e.g. elapsed 500
               // of 1000 gives 0.2 * 0.5 + 0.8 = 0.9.
               progressSetter.invoke((1 - 0.8F) * (float)((double)elapsed / startTime) + 0.8F);
            }

            return (Boolean)((FragmentStateAction)tracker.action).invoke();
         }
      }
   }
}
