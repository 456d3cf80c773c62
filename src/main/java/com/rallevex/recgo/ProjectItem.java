package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectItem {
    public final String coverPath;
    public final String formattedDuration;
    public final String formattedTime;
    public final int projectId;
    public boolean selected;
    public final int viewType;

    public ProjectItem(int i, String str, String str2, String str3, String str4, int i2) {
        // viewType becomes 0 when bit 128 of the last argument is set, otherwise 1; e.g. 128 gives
        // 0, 0 gives 1.
        int i3 = (i2 & 128) != 0 ? 0 : 1;
        Intrinsics.checkNotNullParameter(str, "coverPath");
        Intrinsics.checkNotNullParameter(str2, "name");
        this.projectId = i;
        this.coverPath = str;
        this.name = str2;
        this.formattedTime = str3;
        this.formattedDuration = str4;
        this.selected = false;
        this.viewType = i3;
    }

    public final String name;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjectItem)) {
            return false;
        }
        ProjectItem projectItem = (ProjectItem) obj;
        // selected is mutable yet part of equality and hashing, so toggling it changes the hash of
        // an item already stored in a hash-based collection.
        return this.projectId == projectItem.projectId && Intrinsics.areEqual(this.coverPath, projectItem.coverPath) && Intrinsics.areEqual(this.name, projectItem.name) && this.formattedTime.equals(projectItem.formattedTime) && this.formattedDuration.equals(projectItem.formattedDuration) && this.selected == projectItem.selected && this.viewType == projectItem.viewType;
    }

    public final int hashCode() {
        // 1231 and 1237 are the hash codes of Boolean true and false.
        int outline = CameraUtils.combineHash(CameraUtils.combineHash(CameraUtils.combineHash(this.projectId * 31, 31, this.coverPath), 31, this.name), 31, this.formattedTime);
        // 1231 stands for the always-true "newCreated" flag
        return (((this.formattedDuration.hashCode() + outline) * 31 + 1231) * 31 + (!this.selected ? 1237 : 1231)) * 31 + this.viewType;
    }

    public final String toString() {
        boolean z = this.selected;
        StringBuilder sb = new StringBuilder("MyProject(projectId=");
        sb.append(this.projectId);
        sb.append(", coverPath=");
        sb.append(this.coverPath);
        sb.append(", name=");
        ConfigHelpers.appendFourStrings(sb, this.name, ", formattedTime=", this.formattedTime, ", formattedDuration=");
        // newCreated is always printed as true, matching the constant 1231 in hashCode.
        return CameraUtils.appendIntString(sb.append(this.formattedDuration).append(", newCreated=true, selected=").append(z).append(", viewType="), this.viewType, ")");
    }
}
