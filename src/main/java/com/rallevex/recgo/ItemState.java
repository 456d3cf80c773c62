/*
 * Holds the state of one downloadable item keyed by id. Equality covers all five fields, so two
 * instances with the same id but different progress or flags are not equal. Only id and the
 * download choice come from the constructor: name is always empty, progress starts at 0, and
 * selecting starts false. Progress, the download flag and selecting stay mutable.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ItemState {
    public final String id;
    public final String name;
    public float downloadProgress;
    public boolean shouldDownload;
    public boolean selecting;

    /**
     * If bit 8 of flags is set, shouldDownload is forced to true whatever was passed. Other bits
     * of flags are ignored.
     */
    public ItemState(int flags, String id, boolean shouldDownload) {
        // A null id throws before any field is set.
        Intrinsics.checkNotNullParameter(id, "id");
        if ((flags & 8) != 0) {
            shouldDownload = true;
        }
        boolean z2 = shouldDownload;
        this.id = id;
        this.name = "";
        this.downloadProgress = 0.0f;
        this.shouldDownload = z2;
        this.selecting = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemState)) {
            return false;
        }
        ItemState itemState = (ItemState) obj;
        // Float.compare treats a NaN progress as equal to itself and 0.0f as different from -0.0f,
        // unlike ==.
        return Intrinsics.areEqual(this.id, itemState.id) && this.name.equals(itemState.name) && Float.compare(this.downloadProgress, itemState.downloadProgress) == 0 && this.shouldDownload == itemState.shouldDownload && this.selecting == itemState.selecting;
    }

    public final int hashCode() {
        int hash = ConfigUtils.hashString(this.id.hashCode() * 31, 31, this.name);
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        return ((ConfigUtils.hashFloat(this.downloadProgress, hash, 31) + (this.shouldDownload ? 1231 : 1237)) * 31) + (this.selecting ? 1231 : 1237);
    }

    public final String toString() {
        String str = this.name;
        StringBuilder r = InteropUtils.buildStringBuilder("Sticker(id=", this.id, ", name=", str, ", downloagProgress=");
        r.append(this.downloadProgress);
        r.append(", shouldDownload=");
        r.append(this.shouldDownload);
        r.append(", selecting=");
        return CameraUtils.appendBoolString(r, this.selecting, ")");
    }
}
