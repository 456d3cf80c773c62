/*
 * Parcelable creator that rebuilds SmtaMetadataEntry objects by delegating to that class's own
 * CREATOR, and allocates typed SmtaMetadataEntry arrays for parcel array reads.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;

public final class SmtaMetadataEntryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return SmtaMetadataEntry.CREATOR.createFromParcel(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SmtaMetadataEntry[i];
    }
}
