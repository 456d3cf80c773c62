/*
 * Holds one static method that accepts a load error handling policy and a long, and returns
 * without acting on either.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public abstract class RetryPolicyUtil {
    public static void applyRetryPolicy(LoadErrorHandlingPolicy policy, long j) {
    }
}
