/*
 * Turns an elapsed-seconds count into an "HH:MM:SS" string and hands it to the elapsedData
 * mediator as Pair(TRUE, text), but only while the view model's record state lies between
 * RECORDING and PAUSING. kind picks the trigger. With 0, a new seconds value arrives and the
 * current record state is read. With any other value, a new record state arrives and the current
 * seconds value is read. Only the record-state branch handles the outside-range case: it hands 0L
 * to the seconds data and Pair(FALSE, "") to the mediator.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;

public final class ElapsedTimeFormatter implements ValueCallback3 {
   public final int kind;
   public final ClipDao viewModel;
   public final MediatorLiveData elapsedData;

   @Override
   public final Object invoke(Object p0) {
      Unit unit = Unit.À;
      LiveData data = elapsedData;
      switch (kind) {
         case 0: {
            long seconds = (Long) p0;
            RecordState start = RecordState.RECORDING;
            RecordState end = RecordState.PAUSING;
            Object state = ((MutableLiveData) viewModel.recordState).getValue();
            Intrinsics.checkNotNull(state);
            RecordState current = (RecordState) state;
            // compareTo uses enum declaration order, so every state declared between RECORDING and
            // PAUSING also passes this check, not just those two.
            if (current.compareTo(start) >= 0 && current.compareTo(end) <= 0) {
               // Worked example: 3725 seconds gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 =
               // 5, so the text is "01:02:05". "%02d" sets only a minimum width, so 100 or more
               // hours prints three digits.
               data.È(new Pair(Boolean.TRUE, String.format("%02d", Arrays.copyOf(new Object[]{seconds / 3600L}, 1)) + ":" + String.format("%02d", Arrays.copyOf(new Object[]{seconds % 3600L / 60L}, 1)) + ":" + String.format("%02d", Arrays.copyOf(new Object[]{seconds % 60L}, 1))));
            }
            return unit;
         }
         default: {
            LiveData secondsData = (MutableLiveData) viewModel.elapsedSeconds;
            RecordState current = (RecordState) p0;
            RecordState start = RecordState.RECORDING;
            RecordState end = RecordState.PAUSING;
            Intrinsics.checkNotNull(current);
            if (current.compareTo(start) >= 0 && current.compareTo(end) <= 0) {
               // If no seconds value has been posted yet, nothing is published, and the mediator
               // keeps whatever it last held.
               if (secondsData.getValue() != null) {
                  Object value = secondsData.getValue();
                  Intrinsics.checkNotNull(value);
                  long seconds = ((Number) value).longValue();
                  data.È(new Pair(Boolean.TRUE, String.format("%02d", Arrays.copyOf(new Object[]{seconds / 3600L}, 1)) + ":" + String.format("%02d", Arrays.copyOf(new Object[]{seconds % 3600L / 60L}, 1)) + ":" + String.format("%02d", Arrays.copyOf(new Object[]{seconds % 60L}, 1))));
               }
            } else {
               secondsData.È(0L);
               data.È(new Pair(Boolean.FALSE, ""));
            }
            return unit;
         }
      }
   }

   public ElapsedTimeFormatter(ClipDao ClipDao, MediatorLiveData mediatorLiveData, int kind) {
      this.kind =  kind;
      this.viewModel = ClipDao;
      this.elapsedData = mediatorLiveData;
   }
}
