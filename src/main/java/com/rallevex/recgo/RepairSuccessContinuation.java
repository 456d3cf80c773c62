/*
 * Coroutine body that runs after a successful record repair in RepairingDialog. It passes the
 * record path, sample rate, bit depth, start, end and duration to the dialog's repair callback,
 * shows a success toast and dismisses the dialog. create copies the captured values into a new
 * instance bound to the given completion. invoke then runs it at once with Unit. invokeSuspend has
 * no suspension point, so a single call always runs to completion.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

public final class RepairSuccessContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

   public final RepairingDialog fragment;
   public final String recordPath;
   public final int sampleRate;
   public final int bitDepth;
   public final long startMs;
   public final long endMs;
   public final long durationMs;

   public RepairSuccessContinuation(RepairingDialog fragment, String recordPath, int sampleRate, int bitDepth, long startMs, long endMs, long durationMs, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
      this.recordPath = recordPath;
      this.sampleRate = sampleRate;
      this.bitDepth = bitDepth;
      this.startMs = startMs;
      this.endMs = endMs;
      this.durationMs = durationMs;
   }

   @Override
   public final Continuation create(Object p1, Continuation p2) {
      RepairSuccessContinuation continuation = new RepairSuccessContinuation(this.fragment, this.recordPath, this.sampleRate, this.bitDepth, this.startMs, this.endMs, this.durationMs, p2);
      return continuation;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RepairSuccessContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here before any callback or UI work.
      ResultKt.throwOnFailure(result);
      RepairingDialog it = this.fragment;
      SixArgConsumer success = it.repairOptions.repairCallback;
      // The callback must be assigned before this coroutine runs. If it is not, an
      // UninitializedPropertyAccessException naming "success" is thrown, with no toast and no
      // dismissal.
      if (success == null) {
         Intrinsics.throwUninitializedPropertyAccessException("success");
         throw null;
      } else {
         // Argument order is path, sample rate, bit depth, start, end, duration. The ints and
         // longs are boxed to match the callback's six Object-style parameters.
         success.onEvent(this.recordPath, new Integer(this.sampleRate), new Integer(this.bitDepth), new Long(this.startMs), new Long(this.endMs), new Long(this.durationMs));
         // Duration 0 is Toast.LENGTH_SHORT.
         Toast.makeText(it.getActivity(), R.string.record_repair_successful, 0).show();
         // This variant does not throw if the dialog's state has already been saved, for example
         // after the activity went to the background.
         it.dismissAllowingStateLoss();
         return kotlin.Unit.INSTANCE;
      }
   }
}
