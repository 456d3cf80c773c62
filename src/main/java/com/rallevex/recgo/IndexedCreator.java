/*
 * Rebuilds a MediaItem from a parcel field by field. kind is stored but not read by either method.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator picked by kind. Kind 22 (the only one in use) reads a MediaItem in the order
 * MediaItem.writeToParcel writes it, the media type by its enum name.
 */
public final class IndexedCreator implements Parcelable.Creator<MediaItem> {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public MediaItem createFromParcel(Parcel in) {
        // Read order must match the write order exactly. Booleans travel as ints, with any nonzero
        // value read as true, and an unknown type name makes valueOf throw
        // IllegalArgumentException.
        return new MediaItem(in.readLong(), in.readString(), in.readString(),
                MediaType2.valueOf(in.readString()), in.readLong(), in.readLong(), in.readLong(),
                in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0);
    }

    @Override
    public MediaItem[] newArray(int size) {
        // The array's slots start out null, for the parcel code to fill.
        return new MediaItem[size];
    }
}
