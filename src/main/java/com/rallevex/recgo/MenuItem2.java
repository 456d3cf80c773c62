/*
 * Value object for one media record: file path and name, dimensions, formatted creation time,
 * size, duration in microseconds, media type, and new and deleted status with a delete time. It
 * also carries mutable flags for editing, selection and refresh. Equality, hashing and toString
 * cover every field except refreshed, so two items that differ only in refreshed compare equal,
 * while flipping editing or selected changes both equals and hashCode.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 {
    public final int id;
    public final String filePath;
    public final String name;
    public final int width;
    public final int height;
    public final String formattedCreateTime;
    public final long fileSize;
    public final long durationUs;
    public final int mediaType;
    public final boolean isNew;
    public final boolean isDeleted;
    public final long deleteTime;
    /**
     * Because equals and hashCode read these flags, an item held in a hash-based set or map should
     * not have them changed while it is stored there.
     */
    public boolean editing;
    public boolean selected;
    /** Set once a missing file of this item has refreshed the list (MyRecordFragment.showRepairDialog). */
    public boolean refreshed;
    public final int viewType;

    public MenuItem2(int id, String filePath, String name, int width, int height, String formattedCreateTime, long fileSize, long durationUs, int mediaType, boolean isNew, boolean delete, long deleteTime, int defaultsMask) {
        // bit 0x4000 of the mask selects view type 0, otherwise 1
        viewType = (defaultsMask & 0x4000) != 0 ? 0 : 1;
        // filePath and name are checked non-null only after viewType has been derived; the other
        // references are stored as given.
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.filePath = filePath;
        this.name = name;
        this.width = width;
        this.height = height;
        this.formattedCreateTime = formattedCreateTime;
        this.fileSize = fileSize;
        this.durationUs = durationUs;
        this.mediaType = mediaType;
        this.isNew = isNew;
        this.isDeleted = delete;
        this.deleteTime = deleteTime;
        // A new item always starts out neither editing nor selected, and refreshed keeps its
        // default of false.
        this.editing = false;
        this.selected = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 menuItem = (MenuItem2) obj;
        // Checks reference identity first, then compares every field in declaration order,
        // including the mutable editing and selected flags and the derived viewType.
        return this.id == menuItem.id && Intrinsics.areEqual(this.filePath, menuItem.filePath) && Intrinsics.areEqual(this.name, menuItem.name) && this.width == menuItem.width && this.height == menuItem.height && this.formattedCreateTime.equals(menuItem.formattedCreateTime) && this.fileSize == menuItem.fileSize && this.durationUs == menuItem.durationUs && this.mediaType == menuItem.mediaType && this.isNew == menuItem.isNew && this.isDeleted == menuItem.isDeleted && this.deleteTime == menuItem.deleteTime && this.editing == menuItem.editing && this.selected == menuItem.selected && this.viewType == menuItem.viewType;
    }

    @Override
    public final int hashCode() {
        // Uses a multiplier of 31 throughout. The leading fields go through
        // CameraUtils.combineHash, each long is folded as (int)(v ^ v >>> 32), and each boolean
        // counts 1231 for true or 1237 for false, the same values Long.hashCode and
        // Boolean.hashCode give.
        int hashCode = CameraUtils.combineHash(((CameraUtils.combineHash(CameraUtils.combineHash(this.id * 31, 31, this.filePath), 31, this.name) + this.width) * 31 + this.height) * 31, 31, this.formattedCreateTime);
        long size = this.fileSize;
        long duration = this.durationUs;
        int partial = (((((hashCode + (int) (size ^ size >>> 32)) * 31 + (int) (duration ^ duration >>> 32)) * 31 + this.mediaType) * 31 + (this.isNew ? 1231 : 1237))
                * 31 + (this.isDeleted ? 1231 : 1237)) * 31;
        long deletedAt = this.deleteTime;
        return (((partial + (int) (deletedAt ^ deletedAt >>> 32)) * 31 + (this.editing ? 1231 : 1237)) * 31 + (this.selected ? 1231 : 1237)) * 31 + this.viewType;
    }

    @Override
    public final String toString() {
        boolean isEditing = this.editing;
        boolean isSelected = this.selected;
        // Output starts with MyRecord( and prints the editing flag under the key editting, so
        // anything that parses these strings must match those spellings.
        StringBuilder builder = new StringBuilder("MyRecord(id=");
        builder.append(this.id);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", formattedCreateTime=");
        builder.append(this.formattedCreateTime);
        builder.append(", fileSize=");
        builder.append(this.fileSize);
        ConfigUtils.appendLong(builder, ", durationUs=", this.durationUs, ", mediaType=");
        builder.append(this.mediaType);
        builder.append(", isNew=");
        builder.append(this.isNew);
        builder.append(", isDeleted=");
        builder.append(this.isDeleted);
        builder.append(", deleteTime=");
        builder.append(this.deleteTime);
        builder.append(", editting=");
        builder.append(isEditing);
        builder.append(", selected=");
        builder.append(isSelected);
        builder.append(", viewType=");
        builder.append(this.viewType);
        builder.append(")");
        return builder.toString();
    }
}
