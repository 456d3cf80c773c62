/*
 * Adapts one analytics event to ListenerSet.Event. The chosen constructor fixes eventType. invoke
 * then casts each listener to AnalyticsListener and forwards the stored time, index and value to
 * one of two static DefaultAnalyticsCollector methods.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
   public final int eventType;
   public final AnalyticsListener.EventTime eventTime;
   public final int eventIndex;
   public final long eventValue;

   public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, int eventIndex, long eventValue) {
      this.eventType = 0;
      this.eventTime = eventTime;
      this.eventIndex = eventIndex;
      this.eventValue = eventValue;
   }

   @Override
   public final void invoke(Object listenerObject) {
      // eventType is only ever 0 or 1, so the default branch serves objects built by the second
      // constructor.
      switch(this.eventType) {
         case 0:
            long value = this.eventValue;
            AnalyticsListener listener = (AnalyticsListener)listenerObject;
            DefaultAnalyticsCollector.Ä(this.eventTime, this.eventIndex, value, listener);
            return;
         default:
            int index = this.eventIndex;
            AnalyticsListener target = (AnalyticsListener)listenerObject;
            DefaultAnalyticsCollector.ù(this.eventTime, index, this.eventValue, target);
            return;
      }
   }

   /**
    * Takes the same parameters as the first constructor in a different order. The order alone
    * selects eventType 1 and with it the ù call.
    */
   public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, long eventValue, int eventIndex) {
      this.eventType = 1;
      this.eventTime = eventTime;
      this.eventValue = eventValue;
      this.eventIndex = eventIndex;
   }
}
