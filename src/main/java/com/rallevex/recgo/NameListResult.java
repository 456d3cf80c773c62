/*
 * Writes a name and a list of names as a SafeParcelable. ParcelCreator kind 20 must read the same
 * field ids to rebuild the object.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

/** A name list with a name, as ParcelCreator kind 20 reads it (field 1 the list, field 2 the name). */
public final class NameListResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NameListResult> CREATOR = new ParcelCreator(20);
    public final String name;
    public final ArrayList<String> names;

    public NameListResult(String name, ArrayList<String> names) {
        this.name = name;
        this.names = names;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the header and returns its position. finishObjectHeader fills
        // in the size once both fields are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null list or name is left out of the parcel rather than written
        // as null.
        SafeParcelWriter.writeStringList(parcel, 1, this.names, false);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
