/*
 * Immutable value holding total, free and used storage as byte counts, their display strings and
 * the used percentage. Equality, hashing and the text form cover all seven fields. Fields are
 * stored as given, and nothing here checks that they agree with one another.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class StorageInfo {
    public final long totalBytes;
    public final long freeBytes;
    public final long usedBytes;
    public final String totalStr;
    public final String freeStr;
    public final String usedStr;
    public final float usedPercent;

    /**
     * A null string makes the Intrinsics checks throw before any field is set.
     */
    public StorageInfo(long total, long free, long used, String totalStr, String freeStr, String usedStr, float usedPercent) {
        Intrinsics.checkNotNullParameter(totalStr, "totalStr");
        Intrinsics.checkNotNullParameter(freeStr, "freeStr");
        Intrinsics.checkNotNullParameter(usedStr, "usedStr");
        this.totalBytes = total;
        this.freeBytes = free;
        this.usedBytes = used;
        this.totalStr = totalStr;
        this.freeStr = freeStr;
        this.usedStr = usedStr;
        this.usedPercent = usedPercent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageInfo)) {
            return false;
        }
        StorageInfo storageInfo = (StorageInfo) obj;
        if (this.totalBytes != storageInfo.totalBytes) {
            return false;
        }
        if (this.freeBytes != storageInfo.freeBytes) {
            return false;
        }
        if (this.usedBytes != storageInfo.usedBytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalStr, storageInfo.totalStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.freeStr, storageInfo.freeStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usedStr, storageInfo.usedStr)) {
            return false;
        }
        // Float.compare treats two NaN percentages as equal and tells 0.0 from -0.0, unlike ==.
        return Float.compare(this.usedPercent, storageInfo.usedPercent) == 0;
    }

    @Override
    public final int hashCode() {
        long total = this.totalBytes;
        long free = this.freeBytes;
        long used = this.usedBytes;
        // Each long is folded to an int by xoring its upper and lower 32 bits. The fields are then
        // combined with the multiplier 31 in declaration order.
        int result = CameraUtils.combineHash(CameraUtils.combineHash(CameraUtils.combineHash((((int) (total ^ total >>> 32) * 31 + (int) (free ^ free >>> 32)) * 31 + (int) (used ^ used >>> 32))
                * 31, 31, this.totalStr), 31, this.freeStr), 31, this.usedStr);
        // floatToIntBits agrees with Float.compare in equals, so equal objects, NaN included, hash
        // the same.
        return Float.floatToIntBits(this.usedPercent) + result;
    }

    @Override
    public final String toString() {
        long total = this.totalBytes;
        long free = this.freeBytes;
        long used = this.usedBytes;
        String totalText = this.totalStr;
        String freeText = this.freeStr;
        String usedText = this.usedStr;
        float percent = this.usedPercent;
        return "StorageInfo(total=" + total + ", free=" + free + ", used=" + used + ", totalStr=" + totalText + ", freeStr=" + freeText + ", usedStr=" + usedText + ", usedPercent=" + percent + ")";
    }
}
