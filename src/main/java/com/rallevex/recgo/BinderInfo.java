/*
 * Carries five values in a safe-parcel object, written under field numbers 1 to 5. The reader,
 * ParcelCreator kind 24, matches them by number, so a number here and on the reading side must
 * change together.
 */
package com.rallevex.recgo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A binder with its connection result and two flags, as ParcelCreator kind 24 reads it. */
public final class BinderInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BinderInfo> CREATOR = new ParcelCreator(24);
    public final int version;
    public final IBinder binder;
    public final ConnectionResult connectionResult;
    public final boolean first;
    public final boolean second;

    public BinderInfo(int version, IBinder binder, ConnectionResult connectionResult, boolean first, boolean second) {
        this.version = version;
        this.binder = binder;
        this.connectionResult = connectionResult;
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header reserves room for the object's size; finishObjectHeader fills it in, so a
        // reader can skip fields it does not know.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // With false as the last argument, a null binder is left out of the parcel instead of
        // written as null, and the reader keeps its default.
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        // A null connectionResult is likewise left out.
        SafeParcelWriter.writeParcelable(parcel, 3, this.connectionResult, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.first);
        SafeParcelWriter.writeBoolean(parcel, 5, this.second);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
