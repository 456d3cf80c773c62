/*
 * Holds a named option made of a non-empty key, a value and a DigestUpdater. Identity rests on the
 * key alone, so equals, hashCode and toString ignore both the value and the updater.
 */
package com.rallevex.recgo;

import android.text.TextUtils;

public final class Option {

    /** Adds nothing to the digest: an option built without an updater is no part of a cache key. */
    public static final DigestUpdater DEFAULT_UPDATER = (keyBytes, value, messageDigest) -> { };

    public final String key;

    public final Object value;

    public final DigestUpdater updater;

    public volatile byte[] keyBytes;

    public Option(String str, Object obj, DigestUpdater digestUpdater) {
        // TextUtils.isEmpty is true for both null and "", so either key is rejected here.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.updater = digestUpdater;
    }

    /**
     * Takes the value first and the key second, the reverse of the constructor's order, and
     * attaches DEFAULT_UPDATER.
     */
    public static Option create(Object obj, String str) {
        return new Option(str, obj, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            // Two options with the same key are equal even when their values differ, which matches
            // hashCode, since it also uses only the key.
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return ConfigUtils.appendTwo(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
