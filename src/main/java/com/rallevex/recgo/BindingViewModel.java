/*
 * Immutable row data for the album list; nothing recomputes count or title after construction.
 */
package com.rallevex.recgo;

/**
 * One row of the album list: cover image, number of media, album title and bucket id (-1 for the
 * "all" album). Built from an Album by DataTransformer and AlbumListCollector.
 */
public final class BindingViewModel {
    public final String imageUri;
    public final int count;
    public final String title;
    /**
     * -1 marks the album that gathers every bucket; other values are real bucket ids.
     */
    public final long id;

    public BindingViewModel(String imageUri, int count, String title, long id) {
        this.imageUri = imageUri;
        this.count = count;
        this.title = title;
        this.id = id;
    }
}
