/*
 * Parcelable creator that hands reading to DownloadRequest.CREATOR and allocates DownloadRequest
 * arrays, so parcels holding a DownloadRequest can be read through this type.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.offline.DownloadRequest;

public final class DownloadRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return DownloadRequest.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownloadRequest[size];
    }
}
