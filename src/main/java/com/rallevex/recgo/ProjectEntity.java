/*
 * Immutable record of a saved project: name, times, cover and video locations, a timeline string,
 * a media type and a deleted flag with its time. The short constructor fills the last three with
 * defaults and calls the full one, which rejects null strings. equals, hashCode and toString each
 * cover every field.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectEntity {
    public final int id;
    public final String name;
    public final long modifyTimeMillis;
    public final long durationUs;
    public final String coverPath;
    public final String videoUri;
    public final String timeline;
    public final int mediaType;
    public final boolean isDeleted;
    public final long deleteTime;

    // Bit 0 of mask replaces id with its default value 0.
    public ProjectEntity(
            int id,
            String name,
            long modifyTimeMillis,
            long durationUs,
            String coverPath,
            String videoUri,
            String timeline,
            int mask
    ) {
        // Whatever the mask, mediaType becomes 0, isDeleted false and deleteTime 0. With mask 1
        // and id 42 the id becomes 0; mask 2 keeps 42, since only bit 0 is tested.
        this((mask & 1) != 0 ? 0 : id, name, modifyTimeMillis, durationUs, coverPath, videoUri, timeline, 0, false, 0L);
    }

    public ProjectEntity(
            int id,
            String name,
            long modifyTimeMillis,
            long durationUs,
            String coverPath,
            String videoUri,
            String timeline,
            int mediaType,
            boolean isDeleted,
            long deleteTime
    ) {
        // All four strings are checked before any field is set, so a null stops construction with
        // an exception that names the parameter.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(coverPath, "coverPath");
        Intrinsics.checkNotNullParameter(videoUri, "videoUri");
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        this.id = id;
        this.name = name;
        this.modifyTimeMillis = modifyTimeMillis;
        this.durationUs = durationUs;
        this.coverPath = coverPath;
        this.videoUri = videoUri;
        this.timeline = timeline;
        this.mediaType = mediaType;
        this.isDeleted = isDeleted;
        this.deleteTime = deleteTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProjectEntity)) {
            return false;
        }
        ProjectEntity projectEntity = (ProjectEntity)other;
        // Fields are compared in declaration order, primitives by value and strings by content
        // through areEqual.
        if (this.id != projectEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, projectEntity.name)) {
            return false;
        }
        if (this.modifyTimeMillis != projectEntity.modifyTimeMillis) {
            return false;
        }
        if (this.durationUs != projectEntity.durationUs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverPath, projectEntity.coverPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUri, projectEntity.videoUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeline, projectEntity.timeline)) {
            return false;
        }
        if (this.mediaType != projectEntity.mediaType) {
            return false;
        }
        if (this.isDeleted != projectEntity.isDeleted) {
            return false;
        }
        return this.deleteTime == projectEntity.deleteTime;
    }

    @Override
    public final int hashCode() {
        // Builds the hash by multiplying by 31 at each step across all fields, with the string
        // parts supplied by ConfigUtils.hashString.
        int i = ConfigUtils.hashString(this.id * 31, 31, this.name);
        long j = this.modifyTimeMillis;

        long j2 = this.durationUs;
        // Each long is folded as (int)(x ^ (x >>> 32)), so 4294967301, which is 2^32 + 5, folds to
        // 1 ^ 5 = 4. The boolean adds 1231 when true and 1237 when false.
        int i2 = ((ConfigUtils.hashString(
                ConfigUtils.hashString(
                        ConfigUtils.hashString(((i + ((int)(j ^ (j >>> 32)))) * 31 + ((int)(j2 ^ (j2 >>> 32)))) * 31, 31,
                                this.coverPath), 31,
                        this.videoUri), 31, this.timeline) + this.mediaType) * 31 + (this.isDeleted ? 1231 : 1237)) * 31;
        long j3 = this.deleteTime;
        return i2 + ((int)(j3 ^ (j3 >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The text form is labeled "Project(" rather than with the class name.
        sb.append("Project(id=").append(id).append(", name=").append(name)
                .append(", modifyTimeMillis=").append(modifyTimeMillis)
                .append(", durationUs=").append(durationUs)
                .append(", coverPath=").append(coverPath)
                .append(", videoUri=").append(videoUri)
                .append(", timeline=").append(timeline)
                .append(", mediaType=").append(mediaType)
                .append(", isDeleted=").append(isDeleted)
                .append(", deleteTime=").append(deleteTime)

                .append(")");

        return sb.toString();
    }
}
