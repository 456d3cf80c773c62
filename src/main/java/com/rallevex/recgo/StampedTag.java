/*
 * Holds an immutable tag string together with an enabled flag and a timestamp.
 */
package com.rallevex.recgo;

public final class StampedTag {
    public final String tag;
    public final boolean enabled;
    public final long timestamp;

    /**
     * Parameters are ordered timestamp, enabled, tag.
     */
    public StampedTag(long timestamp, boolean enabled, String tag) {
        this.tag = tag;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
