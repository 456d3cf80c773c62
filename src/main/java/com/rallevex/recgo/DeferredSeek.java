/*
 * A task that seeks the request's playbackControl to a start index and position, but only once the
 * request has a logSink.
 */
package com.rallevex.recgo;

public final class DeferredSeek implements Task3 {
        public final SessionRequest request;
        public final int startIndex;
        public final int positionMs;

        public DeferredSeek(SessionRequest request, int index, int startPositionMs) {
            this.request = request;
            this.startIndex = index;
            this.positionMs = startPositionMs;
        }

        @Override
        public final void run() {
            if (this.request.logSink == null) {
                // Not ready yet: queue the seek again for later
                this.request.deferredSeeks.add(new DeferredSeek(this.request, this.startIndex, this.positionMs));
                return;
            }
            // The int millisecond position is widened to float and 0.99 is added, so 1500 is
            // passed as 1500.99.
            this.request.playbackControl.seek(this.startIndex, (float) this.positionMs + 0.99f);
        }
    }
