/*
 * Counts consecutive failed responses and derives when the next request may be sent.
 * recordResponse either raises the count and sets nextRetryTimeMillis to now plus a delay, or
 * clears the count; canRequestNow compares the clock with that time. All methods are synchronized,
 * so the count and the retry time change together.
 */
package com.rallevex.recgo;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RetryBackoff {

    public final InstallationIdHolder backoffHelper;
    public int failureCount;
    public long nextRetryTimeMillis;

    /**
     * Creates the shared AppUtils and InstallationIdHolder instances when they are missing and
     * reuses them otherwise.
     */
    public RetryBackoff() {
        if (AppUtils.instance == null) {
            Pattern pattern = InstallationIdHolder.ID_PATTERN;
            AppUtils.instance = new AppUtils(16);
        }
        AppUtils clock = AppUtils.instance;
        if (InstallationIdHolder.instance == null) {
            InstallationIdHolder.instance = new InstallationIdHolder(clock);
        }
        this.backoffHelper = InstallationIdHolder.instance;
    }

    public final synchronized long calculateDelay(int statusCode) {
        // Only 429 and 5xx get exponential backoff; any other failing code waits a flat 24 hours.
        if (!(statusCode == 429 || (statusCode >= 500 && statusCode < 600))) {
            return LONG_DELAY_MILLIS;
        }
        // The delay is 2 to the failureCount in milliseconds plus 0 to 999 random milliseconds,
        // capped at 30 minutes; e.g. after 3 failures it is 8 plus up to 999 ms.
        double pow = Math.pow(2.0d, (double) failureCount);
        InstallationIdHolder instance = backoffHelper;
        instance.getClass();
        return (long) Math.min(pow + ((double) ((long) (Math.random() * 1000.0d))), (double) MAX_BACKOFF_MILLIS);
    }

    public final synchronized boolean canRequestNow() {
        // With no recorded failure a request is always allowed, whatever nextRetryTimeMillis
        // holds.
        if (failureCount == 0) {
            return true;
        }
        InstallationIdHolder instance = backoffHelper;
        instance.clock.getClass();
        return System.currentTimeMillis() > nextRetryTimeMillis;
    }

    public final synchronized void reset() {
        failureCount = 0;
    }

    public final synchronized void recordResponse(int statusCode) {
        // 2xx, 401 and 404 count as success and clear the count; anything else, e.g. 503, counts
        // as a failure.
        if ((statusCode < 200 || statusCode >= 300) && statusCode != 401 && statusCode != 404) {
            failureCount++;
            // The count is raised first, so the very first failure already uses 2 to the power 1.
            long delayIn = calculateDelay(statusCode);
            InstallationIdHolder instance = backoffHelper;
            instance.clock.getClass();
            nextRetryTimeMillis = System.currentTimeMillis() + delayIn;
        } else {
            reset();
        }
    }

    public static final long LONG_DELAY_MILLIS;
    public static final long MAX_BACKOFF_MILLIS;
    static {
        TimeUnit timeUnit1 = TimeUnit.MINUTES;
        TimeUnit timeUnit2 = TimeUnit.HOURS;
        // 30 minutes caps the exponential delay; 24 hours is the flat delay for non-retryable
        // codes.
        MAX_BACKOFF_MILLIS = timeUnit1.toMillis(30);
        LONG_DELAY_MILLIS = timeUnit2.toMillis(24);
    }

}
