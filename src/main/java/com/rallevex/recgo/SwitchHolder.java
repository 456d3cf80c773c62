/*
 * Builds the MediaStore pieces used to list one album's media. mediaUriFor picks the table for a
 * media type, and buildQuery assembles the matching selection text and arguments for a bucket.
 * uriFromCursor turns a row id into a content URI based on that row's mime type. BUCKET_PROJECTION
 * names the columns of a bucket cursor, including the mime_type column that uriFromCursor reads.
 * The helpers share no state and can be called in any order.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * MediaStore query parts of the album loaders (AlbumLoader, MediaQueryJob): the table for a media
 * type, the selection for a bucket, and the content URI of a row.
 */
public class SwitchHolder {
    public static final String[] BUCKET_PROJECTION = {"_id", "bucket_display_name", "bucket_id", "mime_type"};

    /**
     * Ordinal 2 maps to the video table, ordinal 3 to the images table, and every other ordinal
     * falls back to the generic external files table.
     */
    public static final Uri mediaUriFor(MediaType2 mediaType) {
        // The choice rests on enum ordinals, so reordering MediaType2's constants changes which
        // table each type maps to.
        int ordinal = mediaType.ordinal();
        if (ordinal == 2) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // checkNotNullExpressionValue throws if the platform value is null, so on every path
            // callers get a non-null Uri or an exception.
            Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
            return uri;
        }
        if (ordinal != 3) {
            Uri contentUri = MediaStore.Files.getContentUri("external");
            Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(...)");
            return contentUri;
        }
        Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri2, "EXTERNAL_CONTENT_URI");
        return uri2;
    }

    /**
     * Builds a selection string and its matching positional arguments. Each clause's placeholders
     * must stay paired with the argument list, so clauses and arguments are removed together.
     */
    public static final kotlin.Pair<String, String[]> buildQuery(long bucketId, MediaType2 mediaType, boolean includeGif) {
        // The "_size>0" clause has no placeholder, so from here on argument indices run one behind
        // clause indices.
        ArrayList selectionParts = kotlin.collections.CollectionsKt.arrayListOf("bucket_id=? AND ", "_size>0", " AND (media_type=? OR media_type=?)", " AND mime_type!=?", " AND mime_type!=?");
        // Example: bucket 42, VIDEO and includeGif false give "bucket_id=? AND _size>0 AND
        // mime_type!=? AND mime_type!=?" with the arguments "42", "image/gif" and "image/.gif",
        // which is three placeholders for three values.
        ArrayList selectionArgs = kotlin.collections.CollectionsKt.arrayListOf(String.valueOf(bucketId), "3", "1", "image/gif", "image/.gif");
        // Removes the two mime-type exclusions from the end first, so the earlier indices stay
        // valid.
        if (includeGif) {
            selectionParts.remove(4);
            selectionArgs.remove(4);
            selectionParts.remove(3);
            selectionArgs.remove(3);
        }
        // Dropping the media_type clause at index 2 removes its two arguments, at indices 2 and 1.
        // Argument index 2 goes first so index 1 still points at the right value.
        if (mediaType == MediaType2.VIDEO || mediaType == MediaType2.IMAGE) {
            selectionParts.remove(2);
            selectionArgs.remove(2);
            selectionArgs.remove(1);
        }
        // A bucket id of -1 drops the bucket filter, so the query spans every bucket.
        if (bucketId == -1) {
            selectionParts.remove(0);
            selectionArgs.remove(0);
        }
        StringBuilder selection = new StringBuilder();
        Iterator it = selectionParts.iterator();
        // Clauses are joined with no separator, because each clause carries its own " AND ".
        while (it.hasNext()) {
            selection.append((String) it.next());
        }
        String string = selection.toString();
        // toArray with a zero-length array returns a String[] sized to the remaining arguments.
        // That array is empty when only "_size>0" is left.
        String[] array = (String[]) selectionArgs.toArray(new String[0]);
        return new kotlin.Pair<>(string, array);
    }

    /**
     * The cursor must include the mime_type column, as the bucket projection does. A null mime
     * type fails the check before the URI is chosen.
     */
    public static final Uri uriFromCursor(Cursor cursor, long id) {
        int columnIndex = cursor.getColumnIndex("mime_type");
        String mimeType = cursor.getString(columnIndex);
        Intrinsics.checkNotNull(mimeType);
        // The base URI is picked from the mime type prefix, and anything that is neither image nor
        // video goes to the generic files table.
        Uri contentUri = kotlin.text.StringsKt.startsWith(mimeType, "image", false) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : kotlin.text.StringsKt.startsWith(mimeType, "video", false) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        // withAppendedId adds the id as the last path segment; for example, id 57 on the images
        // table gives that table's URI followed by /57.
        Uri uriWithAppendedId = ContentUris.withAppendedId(contentUri, id);
        Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(...)");
        return uriWithAppendedId;
    }

}
