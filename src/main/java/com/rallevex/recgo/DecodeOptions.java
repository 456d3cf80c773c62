/*
 * Holds decode options as an Option-to-value map that falls back to each option's own default
 * value. Equality and hashing go by the map's contents, and updateDigest feeds each stored key and
 * value into a MessageDigest through that option's updater.
 */
package com.rallevex.recgo;

import java.security.MessageDigest;

public final class DecodeOptions implements BaseFactory {
    public final com.bumptech.glide.util.CachedHashCodeArrayMap<Option, Object> map = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

    public final Object getOption(Option decodeOption) {
        // containsKey is used instead of a null check, so a stored null is returned rather than
        // replaced by the option's default.
        if (map.containsKey(decodeOption)) {
            return map.get(decodeOption);
        }
        return decodeOption.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DecodeOptions) {
            DecodeOptions other = (DecodeOptions) o;
            return map.equals(other.map);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{" + "values=" + map + "}";
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Each entry goes through its own option's updater, so only stored options reach the
        // digest and defaults never do.
        for (int i = 0; i < map.size(); i++) {
            Option decodeOption = (Option) map.keyAt(i);
            Object value = map.valueAt(i);
            DigestUpdater updater = decodeOption.updater;
            // The key's bytes are encoded once and cached on the option
            if (decodeOption.keyBytes == null) {
                decodeOption.keyBytes = decodeOption.key.getBytes(BaseFactory.UTF_8);
            }
            updater.updateDigest(decodeOption.keyBytes, value, messageDigest);
        }
    }
}
