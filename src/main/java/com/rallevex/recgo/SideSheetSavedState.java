/*
 * Saves and restores a side sheet's state integer along with the superclass state. One constructor
 * copies the value from the SideSheetBehavior over an empty super state. The Parcel constructor
 * reads the value back after the superclass data, in the same order that writeToParcel writes it.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends AbsSavedState {

    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelableCreator(5);
    public final int sheetState;

    public SideSheetSavedState(final Parcel source, final ClassLoader loader) {
        super(source, loader);
        this.sheetState = source.readInt();
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.sheetState);
    }

    public SideSheetSavedState(final SideSheetBehavior sideSheetBehavior) {
        super(android.view.AbsSavedState.EMPTY_STATE);
        this.sheetState = sideSheetBehavior.Ç;
    }
}
