/*
 * Broadcast receiver that asks the RequirementsWatcher to re-check its requirements on each
 * broadcast. It skips the sticky intent replayed at registration, so only later broadcasts trigger
 * a check.
 */
package com.rallevex.recgo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class RequirementsReceiver extends BroadcastReceiver {
    public final RequirementsWatcher watcher;

    public RequirementsReceiver(RequirementsWatcher requirementsWatcher) {
        super();
        this.watcher = requirementsWatcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!isInitialStickyBroadcast()) {
            this.watcher.checkRequirements();
        }
    }
}
