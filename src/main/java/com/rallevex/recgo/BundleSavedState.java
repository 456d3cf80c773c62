/*
 * Saved view state that carries a Bundle after the parent state written by AbsSavedState. The
 * superclass part is written and read first, so the bundle must follow it in the same order.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class BundleSavedState extends AbsSavedState {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new ParcelableCreator(3);
    public Bundle bundle;

    public BundleSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Falls back to this class's own loader when none is given, so the bundle can still be
        // read.
        bundle = source.readBundle(loader == null ? BundleSavedState.class.getClassLoader() : loader);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(bundle);
    }

    /**
     * Here the bundle starts as null until the caller assigns it.
     */
    public BundleSavedState(Parcelable superState) {
        super(superState);
    }
}
