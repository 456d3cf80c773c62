/*
 * A SparseArray of Parcelable values that can be written to a Parcel. writeToParcel writes the
 * size, then all keys as one int array, then all values as one Parcelable array. The Parcel
 * constructor reads them back in that same order and puts each key and value pair back by
 * position.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
    /**
     * Parcels are turned back into instances by ParcelableCreator type 4.
     */
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new ParcelableCreator(4);

    public ParcelableSparseArray() {
    }

    public ParcelableSparseArray(Parcel parcel, ClassLoader classLoader) {
        int i = parcel.readInt();
        int[] iArr = new int[i];
        parcel.readIntArray(iArr);
        Parcelable[] parcelableArrayReadParcelableArray = parcel.readParcelableArray(classLoader);
        for (int i2 = 0; i2 < i; i2++) {
            // The key and value at the same position form a pair, matching the order in which
            // writeToParcel stored them.
            put(iArr[i2], parcelableArrayReadParcelableArray[i2]);
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int size = size();
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            iArr[i2] = keyAt(i2);
            // Every stored value has to be Parcelable, or this cast throws ClassCastException
            // while writing.
            parcelableArr[i2] = (Parcelable) valueAt(i2);
        }
        parcel.writeInt(size);
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }
}
