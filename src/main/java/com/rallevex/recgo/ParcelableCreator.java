/*
 * A single Parcelable creator for seven saved-state classes, chosen by kind: 0 ViewSavedState, 1
 * ListSavedState, 2 BooleanSavedState, 3 BundleSavedState, 4 ParcelableSparseArray, 5
 * SideSheetSavedState, and any other value ToggleSavedState. All three methods switch on kind in
 * the same way, so adding a type means adding a matching case to each of them. The loader-less
 * createFromParcel passes a null ClassLoader, and ViewSavedState is built without a loader in both
 * variants.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
   /**
    * Fixed at construction, so an instance always produces the same type. Negative values and
    * values above 5 all land in the default case.
    */
   public final int kind;

   @Override
   public final Object[] newArray(int size) {
      switch (this.kind) {
         case 0:
            return new ViewSavedState[size];
         case 1:
            return new ListSavedState[size];
         case 2:
            return new BooleanSavedState[size];
         case 3:
            return new BundleSavedState[size];
         case 4:
            return new ParcelableSparseArray[size];
         case 5:
            return new SideSheetSavedState[size];
         default:
            return new ToggleSavedState[size];
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0:
            return new ViewSavedState(parcel);
         case 1:
            return new ListSavedState(parcel, (ClassLoader)null);
         case 2:
            return new BooleanSavedState(parcel, (ClassLoader)null);
         case 3:
            return new BundleSavedState(parcel, (ClassLoader)null);
         case 4:
            return new ParcelableSparseArray(parcel, (ClassLoader)null);
         case 5:
            return new SideSheetSavedState(parcel, (ClassLoader)null);
         default:
            return new ToggleSavedState(parcel, (ClassLoader)null);
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch (this.kind) {
         case 0:
            return new ViewSavedState(parcel);
         case 1:
            return new ListSavedState(parcel, loader);
         case 2:
            return new BooleanSavedState(parcel, loader);
         case 3:
            return new BundleSavedState(parcel, loader);
         case 4:
            return new ParcelableSparseArray(parcel, loader);
         case 5:
            return new SideSheetSavedState(parcel, loader);
         default:
            return new ToggleSavedState(parcel, loader);
      }
   }

   public ParcelableCreator(int kind) {
      this.kind =  kind;
   }
}
