/*
 * A media entry (identity, URI, album name, type, size, duration, add time, dimensions, and
 * mutable selected/visible flags) that can be sent through an Android Parcel. writeToParcel writes
 * every field in a fixed order. The static formatDuration turns a millisecond length into a
 * two-field clock label.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class MediaItem implements Parcelable {
  /**
   * Android finds a Parcelable's reader through a public static field that must be named CREATOR,
   * so this name cannot change.
   */
  public static final Creator<MediaItem> CREATOR =
    new IndexedCreator(22);

  public final long id;
  public final String uri;

  public final String ablumName;
  public final MediaType2 mediaType;
  public final long size;

  public final long durationMs;
  public final long addedTime;
  public final int width;
  public final int height;
  public boolean isSelected;
  public boolean isVisible;

  // bits 0x20 and 0x40 of defaultsMask replace duration and added time with 0
  public MediaItem(long id, String uri, MediaType2 type,
            long size, long duration, long addedTime, int defaultsMask) {
    // Besides the two masked bits, the short form sets album name to empty, width and height to 0,
    // not selected and visible; other mask bits are ignored, so a mask of 0x60 zeroes both
    // duration and added time.
    this(id, uri, "", type, size, (defaultsMask & 0x20) != 0 ? 0L : duration, (defaultsMask & 0x40) != 0 ? 0L : addedTime, 0, 0, false, true);
  }

  public MediaItem(long id, String uri, String ablumName, MediaType2 mediaType, long size, long durationMs, long addedTime, int width, int height, boolean isSelected, boolean isVisible) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    Intrinsics.checkNotNullParameter(ablumName, "ablumName");
    Intrinsics.checkNotNullParameter(mediaType, "mediaType");
    this.id = id;
    this.uri = uri;
    this.ablumName = ablumName;
    this.mediaType = mediaType;
    this.size = size;
    this.durationMs = durationMs;
    this.addedTime = addedTime;
    this.width = width;
    this.height = height;
    this.isSelected = isSelected;
    this.isVisible = isVisible;
  }

  public static String formatDuration(long durationMs) {
    if (durationMs <= 0) {
      return String.format(Locale.US, "%02d:%02d", 0, 0);
    }
    // Sub-second remainders are dropped by integer division, so 999 ms still prints 00:00.
    long totalSeconds = durationMs / 1000;
    long seconds = totalSeconds % 60;
    long totalMinutes = totalSeconds / 60;
    long minutes = totalMinutes % 60;
    long hours = totalMinutes / 60;
    // Hours are folded back into the minute field rather than shown, so 3,725,000 ms gives 3725 s,
    // 5 s left, 62 total minutes, hence "62:05"; the minute field can exceed two digits past 99
    // minutes.
    if (hours > 0) {
      return String.format(Locale.US, "%02d:%02d", hours * 60 + minutes, seconds);
    } else {
      return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(android.os.Parcel dest, int flags) {
    Intrinsics.checkNotNullParameter(dest, "dest");
    dest.writeLong(id);
    dest.writeString(uri);
    dest.writeString(ablumName);
    // The enum goes out as its constant name, so renaming a MediaType2 constant breaks reading of
    // parcels written before the rename; the write order here must match the order the reader
    // uses.
    dest.writeString(mediaType.name());
    dest.writeLong(size);
    dest.writeLong(durationMs);
    dest.writeLong(addedTime);
    dest.writeInt(width);
    dest.writeInt(height);
    // Booleans are written as ints, 1 for true and 0 for false.
    dest.writeInt(isSelected ? 1 : 0);
    dest.writeInt(isVisible ? 1 : 0);
  }
}
