/*
 * A plain immutable value whose full constructor mirrors every column, including the recycle-bin
 * flag and its delete time. RecordRepository's queryRecord fills it from a cursor in this same
 * argument order.
 */
package com.rallevex.recgo;

/**
 * A saved recording: one row of the `record` table (columns as the insert adapter and the queries
 * name them).
 */
public final class RecordEntity {
    public final int id;
    public final String path;
    public final String name;
    public final int width;
    public final int height;
    public final long fileSize;
    public final long createTimeMillis;
    public final long durationUs;
    /**
     * The repository's queries treat 1 as an image, 100 as a folder record and any other value as
     * playable.
     */
    public final int mediaType;
    public final boolean isNew;
    public final boolean isDeleted;
    public final long deleteTime;

    public RecordEntity(int id, String path, String name, int width, int height, long fileSize,
                        long createTimeMillis, long durationUs, int mediaType, boolean isNew,
                        boolean isDeleted, long deleteTime) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.width = width;
        this.height = height;
        this.fileSize = fileSize;
        this.createTimeMillis = createTimeMillis;
        this.durationUs = durationUs;
        this.mediaType = mediaType;
        this.isNew = isNew;
        this.isDeleted = isDeleted;
        this.deleteTime = deleteTime;
    }

    /** A new row: video (media type 0), marked new, not deleted. */
    public RecordEntity(int id, String path, String name, int width, int height, long fileSize,
                        long createTimeMillis, long durationUs) {
        // deleteTime is 0 because a new row has never been in the recycle bin.
        this(id, path, name, width, height, fileSize, createTimeMillis, durationUs, 0, true, false, 0L);
    }
}
