/*
 * Carries a float value and an int step count through view state saving, on top of the parent's
 * saved state.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
   public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(4);
   public float value;
   public int steps;

   public SavedState(Parcel source) {
      // Reads in the same order writeToParcel writes: parent state, then value, then steps.
      // Changing one order without the other corrupts the restored state.
      super((Parcelable) source.readParcelable(SavedState.class.getClassLoader()));
      this.value = source.readFloat();
      this.steps = source.readInt();
   }

   public SavedState(Parcelable superState) {
      super(superState);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeFloat(this.value);
      dest.writeInt(this.steps);
   }
}
