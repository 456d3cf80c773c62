/*
 * Parcelable creator that hands unparcelling to MdtaMetadataEntry.CREATOR and builds typed
 * MdtaMetadataEntry arrays.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;

public final class MdtaMetadataEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        return MdtaMetadataEntry.CREATOR.createFromParcel(p);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every slot of the new array starts as null.
        return new MdtaMetadataEntry[size];
    }
}
