/*
 * Parcelable value made of a name, a time in milliseconds and a count. It is written in the
 * SafeParcel field-numbered layout, with a header before each field, and is read back through
 * CREATOR.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelItem extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelItem> CREATOR = new SafeParcelCreator(11);
    public final String name;
    public final long timeMillis;
    public final int count;

    public ParcelItem(String str, long j, int i) {
        this.name = str;
        this.timeMillis = j;
        this.count = i;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Keeps the header start so that finishObjectHeader can fill in the object's total length
        // after all fields are written.
        int m = FlowUtils.beginObjectHeader(dest, 20293);
        FlowUtils.writeString(dest, 1, name);
        // The field 2 header declares 8 bytes for the long, and field 3 below declares 4 for the
        // int; these field numbers must match what the creator reads.
        FlowUtils.writeHeader(dest, 2, 8);
        dest.writeLong(timeMillis);
        FlowUtils.writeHeader(dest, 3, 4);
        dest.writeInt(count);
        FlowUtils.finishObjectHeader(dest, m);
    }
}
