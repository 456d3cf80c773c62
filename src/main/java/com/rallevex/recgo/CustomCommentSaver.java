/*
 * Runs as a coroutine body that marks the custom comment dialog as shown and then shows it. invoke
 * builds a fresh copy through create and runs invokeSuspend directly. The body has no suspension
 * point, so it completes in one pass and returns Unit. All three preference writes go to the
 * private "appComment" file. The static day counter in CommentPrefs is zeroed in memory before it
 * is saved, so both copies agree.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class CustomCommentSaver extends SuspendLambda implements Function2<Object, Object, Object> {

   public final FragmentActivity activity;
   public final ReviewDialog dialog;

   /**
    * Arity 2 matches the two arguments invoke receives, and every copy made by create reuses the
    * same captured activity and dialog.
    */
   public CustomCommentSaver(FragmentActivity activity, ReviewDialog dialog, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CustomCommentSaver(activity, dialog, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CustomCommentSaver saver = (CustomCommentSaver)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      saver.invokeSuspend(unit);
      return unit;
   }

   // records that the custom comment dialog was shown, resets the day counter and shows it
   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed value carries a failure, so nothing is written for a failed start.
      ResultKt.throwOnFailure(result);
      FragmentActivity activity = this.activity;
      CommentPrefs.appHash = activity.getApplication().hashCode();
      SharedPreferences prefs = activity.getApplication().getSharedPreferences("appComment", 0);
      Intrinsics.checkNotNullExpressionValue(prefs, "access$sp(...)");
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("alreadyShowCustomCommentDialog", true);
      editor.apply();
      CommentPrefs.appHash = activity.getApplication().hashCode();
      SharedPreferences timePrefs = activity.getApplication().getSharedPreferences("appComment", 0);
      Intrinsics.checkNotNullExpressionValue(timePrefs, "access$sp(...)");
      SharedPreferences.Editor timeEditor = timePrefs.edit();
      // Wall-clock milliseconds at the moment just before the dialog is shown.
      timeEditor.putLong("showCustom2LastTime", System.currentTimeMillis());
      timeEditor.apply();
      CommentPrefs.useDaysForCustom2 = 0;
      CommentPrefs.appHash = activity.getApplication().hashCode();
      SharedPreferences daysPrefs = activity.getApplication().getSharedPreferences("appComment", 0);
      Intrinsics.checkNotNullExpressionValue(daysPrefs, "access$sp(...)");
      SharedPreferences.Editor daysEditor = daysPrefs.edit();
      daysEditor.putInt("SP_UseDaysForCustom2", CommentPrefs.useDaysForCustom2);
      daysEditor.apply();
      // The dialog is shown only after all three preference edits are applied, with a null
      // fragment tag.
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      dialog.show(fragmentManager, null);
      return Unit.INSTANCE;
   }
}
