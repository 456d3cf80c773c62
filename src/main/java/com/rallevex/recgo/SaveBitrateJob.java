/*
 * Runs as a coroutine body that saves a record bitrate. It writes the int under key "bitrate" in
 * the "record_para" preferences file and finishes in one step without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class SaveBitrateJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RecordParamsHolder holder;
   public final int bitrate;

   public SaveBitrateJob(RecordParamsHolder holder, int bitrate, Continuation completion) {
      super(2, completion);
      this.holder = holder;
      this.bitrate = bitrate;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each coroutine start gets a fresh instance with the same holder and bitrate. The scope
      // value is not used.
      return new SaveBitrateJob(this.holder, this.bitrate, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SaveBitrateJob job = (SaveBitrateJob)this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine resumed with a failure, before anything is written.
      ResultKt.throwOnFailure(result);
      // Mode 0 is Context.MODE_PRIVATE. holder.context must be a Context, or the cast throws.
      SharedPreferences preferences = ((Context)this.holder.context).getSharedPreferences("record_para", 0);
      Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt("bitrate", this.bitrate);
      // apply updates the in-memory preferences at once and writes to disk in the background
      // without reporting errors.
      editor.apply();
      return Unit.INSTANCE;
   }
}
