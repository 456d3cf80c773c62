/*
 * Adds a request target to the shared RequestTracker on start and removes it on stop, each time
 * while locking the tracker instance. On start, an inactive tracker takes its active flag from the
 * loadable's isLoaded result; on stop, an active tracker whose set has emptied releases the
 * loadable and clears the flag.
 */
package com.rallevex.recgo;

import android.content.Context;

public final class ConnectivityLifecycleListener implements LifecycleListener {
   public final Context appContext;
   public final RequestTarget requestTarget;

   public ConnectivityLifecycleListener(Context context, RequestTarget requestTarget) {
      // The application context, not the caller's, is kept for each getInstance lookup.
      this.appContext = context.getApplicationContext();
      this.requestTarget = requestTarget;
   }

   @Override
   public void onStart() {
      RequestTracker tracker = RequestTracker.getInstance(this.appContext);
      RequestTarget target = this.requestTarget;
      synchronized (tracker) {
         tracker.requests.add(target);
         if (!tracker.active && !tracker.requests.isEmpty()) {
            tracker.active = ((AdLoadable)tracker.adLoadable).isLoaded();
         }
      }
   }

   @Override
   public void onStop() {
      RequestTracker tracker = RequestTracker.getInstance(this.appContext);
      RequestTarget target = this.requestTarget;
      synchronized (tracker) {
         tracker.requests.remove(target);
         if (tracker.active && tracker.requests.isEmpty()) {
            ((AdLoadable)tracker.adLoadable).release();
            tracker.active = false;
         }
      }
   }

   @Override
   public void onDestroy() {
   }
}
