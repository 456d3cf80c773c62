/*
 * Writes version, connection result and binder info as safe-parcel fields 1, 2 and 3; CREATOR
 * reads them back through the shared ParcelCreator.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A connection result with its binder info, as ParcelCreator kind 21 reads it. */
public final class ColorResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ColorResult> CREATOR = new ParcelCreator(21);
    public final int version;
    public final ConnectionResult connectionResult;
    public final BinderInfo binderInfo;

    public ColorResult(int version, ConnectionResult connectionResult, BinderInfo binderInfo) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.binderInfo = binderInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the object's length, which finishObjectHeader fills in, so
        // every field must be written between them.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // writeNull false means a null value is omitted from the parcel rather than written as a
        // null entry.
        SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.binderInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
