package com.rallevex.recgo;

/**
 * shouldRetry answers false for every throwable, including null.
 */
public final class NeverRetryPolicy extends ResolvedDeferred {
    public NeverRetryPolicy(Marker2 marker) {
        super(marker);
    }

    /**
     * Always returns false.
     * @param th the exception that occurred.
     */
    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}
