/*
 * Runnable that, on the owner's RequirementsWatcher, calls checkRequirements when kind is 0 and
 * recheckNotMetNetworkRequirements for any other kind. Both calls happen only while the watcher's
 * networkCallback is non-null; otherwise the task returns without effect.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class RequirementsCheckTask implements Runnable {
   public final int kind;
   public final EditState owner;

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         RequirementsWatcher watcher = this.owner.watcher;
         if (watcher.networkCallback != null) {
            watcher.checkRequirements();
         }

         return;
      }
      default: {
         RequirementsWatcher watcher = this.owner.watcher;
         if (watcher.networkCallback != null) {
            watcher.recheckNotMetNetworkRequirements();
         }
         return;
      }
      }
   }

   public RequirementsCheckTask(EditState editState, int kind) {
      this.kind =  kind;
      this.owner = editState;
   }
}
