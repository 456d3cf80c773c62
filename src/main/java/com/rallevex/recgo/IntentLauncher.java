/*
 * Runs one of several callbacks chosen by caseId, all tied to a MyRecordFragment and one shared
 * Intent. Cases 0, 2 and 3 take a timeline string and store it as the intent's "timeline" extra.
 * They then show an ImportExportDialog whose dismiss callback is a new IntentLauncher with case 1,
 * 5 or 4 on the same host and intent. Those follow-up cases take a Boolean and start the intent as
 * an activity only when it is false. Each step is skipped once the child fragment manager has
 * saved its state, and any exception is wrapped by ResultKt.createFailure and dropped.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class IntentLauncher implements ValueCallback3 {
   /**
    * Selects the branch in invoke. Values other than 0 to 4, including the 5 that case 2 passes
    * on, go to the default branch.
    */
   public final int caseId;
   public final MyRecordFragment host;
   public final Intent intent;

   public IntentLauncher(MyRecordFragment host, Intent intent, int caseId) {
      this.caseId = caseId;
      this.host = host;
      this.intent = intent;
   }

   @Override
   public final Object invoke(Object p0) {
      switch(this.caseId) {
      case 0: {
         MyRecordFragment host = this.host;
         Intent intent = this.intent;
         // The argument must be a non-null String here, and the null check throws before anything
         // is shown.
         String timeline = (String)p0;
         Intrinsics.checkNotNullParameter(timeline, "timeline");

         try {
            // Showing a dialog commits a fragment transaction, which the fragment manager rejects
            // after state is saved, so the dialog is skipped in that case.
            if (!host.getChildFragmentManager().isStateSaved()) {
               // Changes the same Intent instance that the follow-up launcher holds, so the
               // activity started later carries this extra.
               intent.putExtra("timeline", timeline);
               IntentLauncher launcher = new IntentLauncher(host, intent, 1);
               ImportExportDialog dialog = new ImportExportDialog();
               dialog.dismissCallback = launcher;
               dialog.show(host.getChildFragmentManager(), (String)null);
            }
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         Fragment fragment = this.host;
         Intent intent = this.intent;
         // The argument is unboxed as a Boolean, and only false leads to starting the activity.
         if (!(Boolean)p0) {
            try {
               if (!fragment.getChildFragmentManager().isStateSaved()) {
                  startActivityWithSafeDk(fragment, intent);
               }
            } catch (Throwable e) {
               ResultKt.createFailure(e);
            }
         }

         return Unit.INSTANCE;
      }
      case 2: {
         MyRecordFragment host = this.host;
         Intent intent = this.intent;
         String timeline = (String)p0;
         Intrinsics.checkNotNullParameter(timeline, "timeline");

         try {
            if (!host.getChildFragmentManager().isStateSaved()) {
               intent.putExtra("timeline", timeline);
               IntentLauncher launcher = new IntentLauncher(host, intent, 5);
               ImportExportDialog dialog = new ImportExportDialog();
               dialog.dismissCallback = launcher;
               dialog.show(host.getChildFragmentManager(), (String)null);
            }
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }

         return Unit.INSTANCE;
      }
      case 3: {
         MyRecordFragment host = this.host;
         Intent intent = this.intent;
         String timeline = (String)p0;
         Intrinsics.checkNotNullParameter(timeline, "timeline");

         try {
            if (!host.getChildFragmentManager().isStateSaved()) {
               intent.putExtra("timeline", timeline);
               IntentLauncher launcher = new IntentLauncher(host, intent, 4);
               ImportExportDialog dialog = new ImportExportDialog();
               dialog.dismissCallback = launcher;
               dialog.show(host.getChildFragmentManager(), (String)null);
            }
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }

         return Unit.INSTANCE;
      }
      case 4: {
         Fragment fragment = this.host;
         Intent intent = this.intent;
         if (!(Boolean)p0) {
            try {
               if (!fragment.getChildFragmentManager().isStateSaved()) {
                  startActivityWithSafeDk(fragment, intent);
               }
            } catch (Throwable e) {
               ResultKt.createFailure(e);
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         Fragment fragment = this.host;
         Intent intent = this.intent;
         if (!(Boolean)p0) {
            try {
               if (!fragment.getChildFragmentManager().isStateSaved()) {
                  startActivityWithSafeDk(fragment, intent);
               }
            } catch (Throwable e) {
               ResultKt.createFailure(e);
            }
         }

         return Unit.INSTANCE;
      }
      }
   }

   public static void startActivityWithSafeDk(Fragment fragment, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
      // A null intent is ignored after the log line, so nothing is started.
      if (intent == null) {
         return;
      }
      // Passes the intent to the SafeDK brand-safety check before the platform start call.
      BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
      fragment.startActivity(intent);
   }
}
