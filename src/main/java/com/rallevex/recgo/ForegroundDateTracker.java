/*
 * Stamps the current time when the flag passed to onChanged turns from false to true. When
 * notifyEnabled is set, it passes a copy of that time to the holder of every completed view entry.
 * lastUpdate only moves forward, and foreground always keeps the latest flag.
 */
package com.rallevex.recgo;

import java.util.Collections;


import java.util.Date;
import java.util.Iterator;

public final class ForegroundDateTracker implements OnFlagChangedListener {
   public boolean foreground;
   public Date lastUpdate;
   public boolean notifyEnabled;
   public AppUtils clock;
   public ForegroundTracker dispatcher;
   public static final ForegroundDateTracker INSTANCE;

   @Override
   public final void onChanged(boolean isForeground) {
      if (!this.foreground && isForeground) {
         AppUtils clock = this.clock;
         // getClass only null-checks clock; the time itself comes from new Date().
         clock.getClass();
         Date now = new Date();
         Date previous = this.lastUpdate;
         if (previous == null || now.after(previous)) {
            this.lastUpdate = now;
            if (this.notifyEnabled) {
               Iterator iterator = Collections.unmodifiableCollection(SelectionStore.INSTANCE.completed).iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  ViewEntry entry = (ViewEntry)iterator.next();
                  WebViewHolder holder = entry.holder;
                  previous = this.lastUpdate;
                  // Each holder gets its own clone, so none can change the shared lastUpdate.
                  holder.setLastUpdate(previous != null ? (Date)previous.clone() : null);
               }
            }
         }
      }

      this.foreground = isForeground;
   }

   static {
      ForegroundTracker tracker = new ForegroundTracker();
      // The singleton is wired with its clock and tracker once, at class load.
      ForegroundDateTracker instance = new ForegroundDateTracker();
      instance.clock = new AppUtils(27);
      instance.dispatcher = tracker;
      INSTANCE = instance;
   }
}
