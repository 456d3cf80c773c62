/*
 * Adapts ExoPlayer's LoadErrorHandlingPolicy: two helpers unpack a LoadErrorInfo into the policy's
 * four-argument blacklist and retry-delay methods, while the others do nothing or throw.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public abstract class LoadErrorHelper {
    public static long getBlacklistDuration(LoadErrorHandlingPolicy loadErrorHandlingPolicy, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // Reads data type, load duration, exception and error count from the nested load data and
        // load event info, in the order the policy method takes them.
        return loadErrorHandlingPolicy.getBlacklistDurationMsFor(loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    public static long getFallbackDelayStub(LoadErrorHandlingPolicy loadErrorHandlingPolicy, int i, long j, IOException iOException, int i2) {
        // Throws UnsupportedOperationException whatever the arguments, as getRetryDelayStub does
        // too.
        throw new UnsupportedOperationException();
    }

    public static long getRetryDelay(LoadErrorHandlingPolicy loadErrorHandlingPolicy, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        return loadErrorHandlingPolicy.getRetryDelayMsFor(loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    /**
     * Ignores both the policy and the count.
     */
    public static void onMinRetryCount(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long j) {
    }

    public static long getRetryDelayStub(LoadErrorHandlingPolicy loadErrorHandlingPolicy, int i, long j, IOException iOException, int i2) {
        throw new UnsupportedOperationException();
    }
}
