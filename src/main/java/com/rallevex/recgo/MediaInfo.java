/*
 * Holds the fields of one media entry as an immutable value, with equality, hashing and text built
 * from all seven fields. Two instances are equal only when every field matches.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class MediaInfo {
   public final long id;
   public final String uri;
   public final String albumName;
   /**
    * equals compares this field by identity, so equal media types must be the same instance.
    */
   public final MediaType2 mediaType;
   public final long createTime;
   public final long duration;
   public final long size;

   public MediaInfo(long id, String uri, String albumName, MediaType2 mediaType, long createTime, long duration, long size) {
      this.id = id;
      this.uri = uri;
      this.albumName = albumName;
      this.mediaType = mediaType;
      this.createTime = createTime;
      this.duration = duration;
      this.size = size;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MediaInfo)) {
         return false;
      } else {
         MediaInfo that = (MediaInfo)other;
         if (this.id != that.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.uri, that.uri)) {
            return false;
         } else if (!Intrinsics.areEqual(this.albumName, that.albumName)) {
            return false;
         } else if (this.mediaType != that.mediaType) {
            return false;
         } else if (this.createTime != that.createTime) {
            return false;
         } else if (this.duration != that.duration) {
            return false;
         } else {
            return this.size == that.size;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Uses the 31-multiplier scheme and folds each long by XORing its high 32 bits into its low
      // 32 bits before truncating. Example: an id of 2^32 + 1 folds to (2^32 + 1) ^ 1 = 2^32,
      // whose low 32 bits are 0.
      return (((((((int)(this.id ^ this.id >>> 32) * 31 + this.uri.hashCode()) * 31 + this.albumName.hashCode()) * 31 + this.mediaType.hashCode()) * 31 + (int)(this.createTime ^ this.createTime >>> 32)) * 31 + (int)(this.duration ^ this.duration >>> 32)) * 31) + (int)(this.size ^ this.size >>> 32);
   }

   @Override
   public final String toString() {
      return "Media(id=" + this.id + ", uri=" + this.uri + ", ablumName=" + this.albumName + ", mediaType=" + this.mediaType + ", createTime=" + this.createTime + ", duration=" + this.duration + ", size=" + this.size + ")";
   }
}
