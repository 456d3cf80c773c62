/*
 * A Parcelable creator that hands unparceling to SpliceScheduleCommand.CREATOR and allocates typed
 * SpliceScheduleCommand arrays of the requested size.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;

public final class SpliceScheduleCommandCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return SpliceScheduleCommand.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SpliceScheduleCommand[size];
    }
}
