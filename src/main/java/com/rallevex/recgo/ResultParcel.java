/*
 * Parcelable result holding a status, two flags, a count and two int arrays, written to a parcel
 * under field ids 1 to 6. Reading back goes through CREATOR.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class ResultParcel extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ResultParcel> CREATOR = new SwitchingParcelCreator(10);

    public final Status2 status;

    public final boolean firstEnabled;

    public final boolean secondEnabled;

    public final int[] firstValues;

    public final int count;

    public final int[] secondValues;

    public ResultParcel(Status2 status, boolean firstEnabled, boolean secondEnabled, int[] firstValues, int count, int[] secondValues) {
        this.status = status;
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.firstValues = firstValues;
        this.count = count;
        this.secondValues = secondValues;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is passed to the final call, which closes the whole object's
        // extent after every field is written.
        int header = FlowUtils.beginObjectHeader(parcel, 20293);
        FlowUtils.writeParcelable(parcel, 1, this.status, i);
        // Each flag and the count is written as a field header declaring 4 bytes, then one int;
        // flags become 1 for true and 0 for false.
        FlowUtils.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.firstEnabled ? 1 : 0);
        FlowUtils.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.secondEnabled ? 1 : 0);
        int[] array = this.firstValues;
        // A null array is left out entirely, with no header and no data, rather than written as
        // empty.
        if (array != null) {
            int arrayHeader = FlowUtils.beginObjectHeader(parcel, 4);
            parcel.writeIntArray(array);
            FlowUtils.finishObjectHeader(parcel, arrayHeader);
        }
        FlowUtils.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        int[] array2 = this.secondValues;
        if (array2 != null) {
            int arrayHeader2 = FlowUtils.beginObjectHeader(parcel, 6);
            parcel.writeIntArray(array2);
            FlowUtils.finishObjectHeader(parcel, arrayHeader2);
        }
        FlowUtils.finishObjectHeader(parcel, header);
    }
}
