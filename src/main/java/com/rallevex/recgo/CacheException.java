/*
 * Checked exception for cache failures, carrying a message and optionally its underlying cause.
 */
package com.rallevex.recgo;

public final class CacheException extends Exception {
    public CacheException(String str) {
        super(str);
    }

    public CacheException(String str, Throwable th) {
        super(str, th);
    }
}
