/*
 * Four kinds in fixed order; readers use ordinals 0 to 3, so reordering or inserting constants
 * changes what those readers pick.
 */
package com.rallevex.recgo;

/**
 * Kind of media an album screen lists or an entry holds. MergedCallbacks picks the MediaStore
 * table by ordinal (2 video, 3 images, any other all files), and MediaItem parcels it by name.
 */
public enum MediaType2 {
    ALL,
    CAMERA,
    VIDEO,
    IMAGE
}
