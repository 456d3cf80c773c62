package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrying an activity result: request code, result code and an Intent.
 */
public final class ActivityResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new ParcelCreator(18);
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    public ActivityResultParcel(int i, int i2, Intent intent) {
        this.requestCode = i;
        this.resultCode = i2;
        this.data = intent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields use numbered headers 1–3, which the CREATOR's reader must match. The 4 is each
        // int's payload size in bytes.
        int beginObjectHeader = FlowUtils.beginObjectHeader(parcel, 20293);
        FlowUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        FlowUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        FlowUtils.writeParcelable(parcel, 3, this.data, i);
        FlowUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
