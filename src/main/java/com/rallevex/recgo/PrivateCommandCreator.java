/*
 * Parcelable creator that delegates reading to PrivateCommand.CREATOR and allocates correctly
 * typed arrays.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;

/**
 * Creates {@link PrivateCommand} instances from {@link Parcel}s.
 */
public final class PrivateCommandCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    return PrivateCommand.CREATOR.createFromParcel(in);
  }

  @Override
  public final Object[] newArray(int size) {
    // A negative size throws NegativeArraySizeException.
    return new PrivateCommand[size];
  }

}
