/*
 * Looks up mini-kind video thumbnail paths in the media store through a content resolver. It also
 * builds request and loader objects around that resolver, with a selector fixed at construction
 * choosing the request type.
 */
package com.rallevex.recgo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailLoader implements UriCursorQuery,
        ObjectFactory3, UriResolver {
    /**
     * query fetches only the thumbnail file path column.
     */
    public static final String[] DATA_PROJECTION = new String[]{
            MediaStore.Video.Thumbnails.DATA};
    public final int classId;
    public final ContentResolver resolver;

    public VideoThumbnailLoader(final ContentResolver resolver,
                                final int classId) {
        this.classId = classId;
        this.resolver = resolver;
    }

    @Override
    public BitmapRequest resolve(final Uri uri) {
        // Selector 1 yields one request type. Every other value yields the other, and both are
        // bound to the same resolver and URI.
        switch (this.classId) {
            case 1:
                return new ResolverUriRequest(this.resolver, uri, 0);
            default:
                return new UriStreamRequest(1, uri, this.resolver);
        }
    }

    @Override
    public Cursor query(final Uri uri) {
        // The URI's last path segment is bound as the video id, so a URI ending in /42 matches the
        // mini thumbnails of video 42. ContentResolver may return null instead of a cursor.
        return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                DATA_PROJECTION, MediaStore.Video.Thumbnails.KIND + " = "
                        + MediaStore.Video.Thumbnails.MINI_KIND + " AND " +
                        MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public FrameSource createLoader(final ModelLoaderRegistry registry) {
        // Both branches build the same loader around this object.
        switch (this.classId) {
            case 1:
                return new UriModelLoader(this);
            default:
                return new UriModelLoader(this);
        }
    }
}
