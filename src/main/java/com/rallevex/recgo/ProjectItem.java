/*
 * Holds one project's display data for a list, with a mutable selection flag, and gives
 * value-style equality, hashing and text over every field.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectItem {
    public final String coverPath;
    public final String formattedDuration;
    public final String formattedTime;
    public final int projectId;
    public boolean selected;
    public final int viewType;

    public ProjectItem(int projectId, String coverPath, String name, String formattedTime, String formattedDuration, int flags) {
        // Bit 128 of flags picks the view type: flags 128 gives 0, flags 0 gives 1; no other bit
        // is read.
        int viewType = (flags & 128) != 0 ? 0 : 1;
        Intrinsics.checkNotNullParameter(coverPath, "coverPath");
        Intrinsics.checkNotNullParameter(name, "name");
        this.projectId = projectId;
        this.coverPath = coverPath;
        this.name = name;
        this.formattedTime = formattedTime;
        this.formattedDuration = formattedDuration;
        // Every item starts unselected; callers toggle selected afterwards.
        this.selected = false;
        this.viewType = viewType;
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
        // selected takes part in equality, so toggling it makes two otherwise identical items
        // unequal.
        return this.projectId == projectItem.projectId && Intrinsics.areEqual(this.coverPath, projectItem.coverPath) && Intrinsics.areEqual(this.name, projectItem.name) && this.formattedTime.equals(projectItem.formattedTime) && this.formattedDuration.equals(projectItem.formattedDuration) && this.selected == projectItem.selected && this.viewType == projectItem.viewType;
    }

    /**
     * Each field folds in with a multiplier of 31; selected adds 1231 when true and 1237 when
     * false, so toggling it changes the hash and a stored item must not be toggled while it sits
     * in a hashed collection.
     */
    public final int hashCode() {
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
        // The text always prints newCreated=true, a constant with no backing field.
        return CameraUtils.appendIntString(sb.append(this.formattedDuration).append(", newCreated=true, selected=").append(z).append(", viewType="), this.viewType, ")");
    }
}
