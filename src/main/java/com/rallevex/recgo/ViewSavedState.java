/*
 * Saves a view's position, velocity, zoom, an item list and a locked flag on top of the parent's
 * saved state. CREATOR rebuilds instances from a parcel.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ViewSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ViewSavedStateCreator(3);
    public float position;
    public float velocity;
    public ArrayList items;
    public float zoom;
    public boolean locked;

    @Override // android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(this.position);
        out.writeFloat(this.velocity);
        out.writeList(this.items);
        out.writeFloat(this.zoom);
        // The boolean is written as a one-element array. A reader must take the fields in this
        // same order, a float, a float, the list, a float, then the array.
        out.writeBooleanArray(new boolean[]{this.locked});
    }

    public ViewSavedState(Parcel in) {
        super(in);
    }

    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
