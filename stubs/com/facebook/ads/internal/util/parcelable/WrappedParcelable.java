/*
 * Without a CREATOR field, Parcel.readParcelable cannot rebuild it.
 */
package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Audience Network SDK's internal WrappedParcelable, which the served
 * audience-network-sdk jar does not contain. The app's ParcelCreator (kind 16) rebuilds it from a
 * parcel: it carries the wrapped bytes and writes them back unchanged.
 */
public final class WrappedParcelable implements Parcelable {
    private final byte[] bytes;

    public WrappedParcelable(Parcel parcel) {
        this.bytes = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.bytes);
    }
}
