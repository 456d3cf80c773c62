/*
 * Throws unless the caller is on the main thread and pendingJobs is empty. The main thread is
 * looked up once and cached in ViewUtils, and any pending element makes
 * ThrowHelpers.unexpectedElement supply the exception.
 */
package com.rallevex.recgo;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {
    public final HashSet pendingJobs = new HashSet();

    public final void assertNoPending() {
        if (ViewUtils.mainThread == null) {
            ViewUtils.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ViewUtils.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it2 = this.pendingJobs.iterator();
        if (it2.hasNext()) {
            throw ThrowHelpers.unexpectedElement(it2);
        }
    }
}
