/*
 * Turns a sent-byte count into a progress fraction, stores it, reports it at most once every 40
 * ms, and returns whether to stop. The fraction maps sent/total onto the range from a start offset
 * up to 1; the offset is 0 for type 2 and 0.85 for every other type. The method returns true when
 * the upload state is cancelled or its cancel checker says so.
 */
package com.rallevex.recgo;

public final class ProgressReporter implements ValueCallback3 {

    public final int type;
    public final long totalBytes;
    public final ThrottleTimestamp throttle;
    public final ProgressState progressState;
    public final UploadState uploadState;

    public ProgressReporter(int type, long totalBytes, ProgressState progressState, UploadState uploadState, ThrottleTimestamp throttle) {
        this.type = type;
        this.totalBytes = totalBytes;
        this.progressState = progressState;
        this.uploadState = uploadState;
        this.throttle = throttle;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            long sent = (Long) obj;
            float offset;
            if (this.type == 2) {
                offset = 0.0F;
            } else {
                offset = 0.85F;
            }
            long total = this.totalBytes;
            // Below 104857600 bytes the stored progress is updated, with a 40 ms pause when it
            // jumps by more than 0.02. Example: type 1 with 50 of 100 bytes sent gives 0.15 * 0.5
            // + 0.85 = 0.925.
            if (total < 104857600L) {
                float quickCurr = (1 - offset) * sent / total + offset;
                if (quickCurr - this.progressState.value > 0.02) {
                    Thread.sleep(40L);
                }
                this.progressState.value = quickCurr;
            }
            long now = System.currentTimeMillis();
            // The last report time is kept in the passed ThrottleTimestamp. A total of 0 skips the
            // report, so no division by zero reaches the callback.
            if (now - this.throttle.timestamp > 40L) {
                this.throttle.timestamp = now;
                if (total > 0L) {
                    RepairCallback progressCallback = (RepairCallback) this.uploadState.callbacks.onProgress;
                    progressCallback.invoke((1 - offset) * sent / total + offset);
                }
            }
            if (this.uploadState.cancelled || ((Boolean) this.uploadState.cancelChecker.invoke()).booleanValue()) {
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
