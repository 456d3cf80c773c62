/*
 * Flush listener that, on a true flush, restarts every unfinished, non-reversed request held by a
 * RequestTracker, all while holding a shared lock.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.Set;

public final class RequestTarget implements FlushListener {
    public final Lock2 lock;
    public final RequestTracker state;

    public RequestTarget(Lock2 lock, RequestTracker requestTracker) {
        this.lock = lock;
        this.state = requestTracker;
    }

    @Override
    public final void flush(boolean z) {
        if (!z) {
            return;
        }
        synchronized (this.lock) {
            ArrayList requests = Base64Table.toList((Set) this.state.requests);
            for (Object item : requests) {
                Playable playable = (Playable) item;
                // Each eligible request is cleared first, then started at once, or queued in
                // pending while the tracker is paused, so a paused tracker starts nothing here.
                if (!playable.isReversed() && !playable.isFinished()) {
                    playable.clear();
                    if (!this.state.paused) {
                        playable.start();
                    } else {
                        this.state.pending.add(playable);
                    }
                }
            }
        }
    }
}
