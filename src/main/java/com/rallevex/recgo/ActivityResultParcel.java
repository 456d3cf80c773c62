/*
 * Writes an activity's request code, result code and result Intent into a Parcel in the SafeParcel
 * format, so the three values can cross a Binder boundary and be rebuilt by CREATOR.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new ParcelCreator(18);
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    /**
     * Arguments come in the order request code, result code, data.
     */
    public ActivityResultParcel(int i, int i2, Intent intent) {
        this.requestCode = i;
        this.resultCode = i2;
        this.data = intent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields use numbered headers 1–3, which the CREATOR's reader must match.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.requestCode);
        SafeParcelWriter.writeInt(parcel, 2, this.resultCode);
        // With the final false, a null data Intent writes no field 3 at all.
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
