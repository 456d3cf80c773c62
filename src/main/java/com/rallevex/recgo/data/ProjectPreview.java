/*
 * An immutable value object for a project preview: id, name, coverPath, videoUri, durationUs and
 * modifyTimeMillis. It can be written to a Parcel and, through the Moshi annotation, to JSON.
 * Equality and hashing cover every field. The three strings are checked non-null at construction,
 * so hashCode and toString can use them without null checks.
 */
package com.rallevex.recgo.data;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.ParcelCreator;

@JsonClass(generateAdapter = true)
public final class ProjectPreview implements Parcelable {
    public final int id;
    public final long durationUs;
    public final String name;
    public final String coverPath;
    public final String videoUri;
    public final long modifyTimeMillis;

    public ProjectPreview(int id, String name, String coverPath, String videoUri, long durationUs,long modifyTimeMillis) {
        super();
        // Throws at once on a null string rather than failing later in hashCode.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(coverPath, "coverPath");
        Intrinsics.checkNotNullParameter(videoUri, "videoUri");
        this.id = id;
        this.name = name;
        this.coverPath = coverPath;
        this.videoUri = videoUri;
        this.durationUs = durationUs;
        this.modifyTimeMillis = modifyTimeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Fields are written in the order id, name, coverPath, videoUri, durationUs,
        // modifyTimeMillis; whatever rebuilds instances from the Parcel must read them back in
        // this exact order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coverPath);
        dest.writeString(this.videoUri);
        dest.writeLong(this.durationUs);
        dest.writeLong(this.modifyTimeMillis);
    }

    @Override
    public int hashCode() {
        // Starts from id and multiplies by 31 before adding each later field, so the same values
        // in different fields give different hashes.
        int result = this.id;

        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.coverPath.hashCode();
        result = result * 31 + this.videoUri.hashCode();
        // Folds the 64-bit value into an int by XOR-ing its high and low halves, as Long.hashCode
        // does. For example, 1L << 32 contributes 1.
        result = result * 31 + ((int)(this.durationUs ^ (this.durationUs >>> 32)));
        return result * 31 + ((int)(this.modifyTimeMillis ^ (this.modifyTimeMillis >>> 32)));
    }

    @Override
    public String toString() {
        return "ProjectPreview(id=" +
                this.id +
                ", name=" +
                this.name +
                ", coverPath=" +
                this.coverPath +
                ", videoUri=" +
                this.videoUri +
                ", durationUs=" +
                this.durationUs +
                ", modifyTimeMillis=" +
                this.modifyTimeMillis +
                ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProjectPreview)) {
            return false;
        }

        final ProjectPreview that = (ProjectPreview) other;
        if (this.id != that.id) {
            return false;
        }
        // Intrinsics.areEqual is a null-tolerant equals; here the strings are never null, so it
        // behaves like String.equals.
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverPath, that.coverPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUri, that.videoUri)) {
            return false;
        }
        if (this.durationUs != that.durationUs) {
            return false;
        }
        return this.modifyTimeMillis == that.modifyTimeMillis;
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<ProjectPreview> CREATOR = new ParcelCreator(3);
}
