/*
 * Saved instance state for a custom view. The view's fields are written to a Parcel after the
 * superclass state, and CREATOR is built by ParcelCreator2.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedViewState> CREATOR = new ParcelCreator2(17);
    public boolean enabled;
    public int height;
    public int index;
    public String label;
    public float ratio;
    public String text;
    public int width;

    public SavedViewState(Parcel parcel) {
        super(parcel);
    }

    public SavedViewState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The superclass state goes first. Any reader must then take text, ratio, enabled, label,
        // width and height in exactly this order.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
        parcel.writeFloat(this.ratio);
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeString(this.label);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }
}
