/*
 * A parcelable pair of a name and a version. The effective version is the raw long unless that is
 * -1, in which case the int fallback is used instead. Equality, hashing, toString and the parcel's
 * version field all use the effective version. So objects with different raw and fallback fields
 * still compare equal when their names and effective versions match, for example ("a", 5, -1) and
 * ("a", 0, 5).
 */
package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class NamedVersion extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<NamedVersion> CREATOR = new ParcelableCreator(7);
    public final long rawVersion;
    public final String name;
    public final int fallbackVersion;

    /**
     * Name-only form: raw version 1 and fallback -1, so getVersion returns 1.
     */
    public NamedVersion(String str) {
        this.name = str;
        this.rawVersion = 1L;
        this.fallbackVersion = -1;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof NamedVersion) {
            NamedVersion namedVersion = (NamedVersion) obj;
            String str = this.name;
            // Names match when both are null or equal; only then are effective versions compared.
            if ((str != null && str.equals(namedVersion.name)) || (str == null && namedVersion.name == null)) {
                return getVersion() == namedVersion.getVersion();
            }
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    public final String toString() {
        ActionManager actionManager = new ActionManager(this);
        actionManager.add(this.name, "name");
        actionManager.add(Long.valueOf(getVersion()), "version");
        return actionManager.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int iO = FlowUtils.beginHeader(parcel, 20293);
        FlowUtils.writeString(parcel, 1, this.name);
        // Field 2 carries the fallback as an int and field 3 carries the effective version as a
        // long, so a raw value of -1 is never written out.
        FlowUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.fallbackVersion);
        long version = getVersion();
        FlowUtils.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        FlowUtils.finishHeader(parcel, iO);
    }

    /**
     * Example: raw -1 with fallback 5 gives 5; raw 3 gives 3 whatever the fallback is.
     */
    public final long getVersion() {
        long j = this.rawVersion;
        return j == -1 ? this.fallbackVersion : j;
    }

    public NamedVersion(String str, int i, long j) {
        this.name = str;
        this.fallbackVersion = i;
        this.rawVersion = j;
    }
}
