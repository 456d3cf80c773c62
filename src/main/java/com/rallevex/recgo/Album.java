/*
 * Immutable value holding an album's id, name, preview URI and item count. Equality, hashing and
 * the readable string all cover the same four fields, so two instances built from the same values
 * are interchangeable as map keys.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class Album {
    public final long albumId;
    public final String albumName;
    public final int count;
    public final String previewUri;

    /**
     * The parameters arrive in a different order from the fields: preview URI, count, name, then
     * id. Callers must follow this order.
     */
    public Album(String previewUri, int count, String albumName, long albumId) {
        this.albumId = albumId;
        this.previewUri = previewUri;
        this.albumName = albumName;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Album)) {
            return false;
        }
        Album album = (Album) obj;
        if (this.albumId != album.albumId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewUri, album.previewUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumName, album.albumName)) {
            return false;
        }
        if (this.count != album.count) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The 64-bit id is folded into an int by XORing its high and low halves. For example, id
        // 4294967297 gives 4294967296 before the cast and 0 after it. previewUri and albumName
        // must be non-null here, since their hashCode is called directly.
        long j = this.albumId;
        return ((((int) (j ^ (j >>> 32))) * 31 + this.previewUri.hashCode()) * 31 + this.albumName.hashCode()) * 31 + this.count;
    }

    @Override
    public final String toString() {
        return "Album(id=" + this.albumId + ", previewUri=" + this.previewUri + ", name=" + this.albumName + ", count=" + this.count + ")";
    }
}
