/*
 * Holds a pending intent and a boolean fixed at construction, and writes them for ParcelCreator
 * kind 29 to read back.
 */
package com.rallevex.recgo;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pending intent with a flag, written plainly (the parcelable, then an int that is nonzero for
 * true) as ParcelCreator's default kind reads it.
 */
public final class PendingResultParcel implements Parcelable {
    public static final Parcelable.Creator<PendingResultParcel> CREATOR = new ParcelCreator(29);
    public final PendingIntent pendingIntent;
    public final boolean value;

    public PendingResultParcel(PendingIntent pendingIntent, boolean value) {
        this.pendingIntent = pendingIntent;
        this.value = value;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the read order: the pending intent first, then the flag as an int, 1
        // for true and 0 for false.
        parcel.writeParcelable(this.pendingIntent, flags);
        parcel.writeInt(this.value ? 1 : 0);
    }
}
