/*
 * Creates and opens a new audio entry in MediaStore for export. createContentValues names the file
 * by the current time and places it under Music/Recgo. openOutput then inserts those values into
 * the external audio table and opens the new uri for writing. After the caller writes,
 * closeFinally closes the stream while keeping the write's error as the primary one.
 */
package com.rallevex.recgo;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * MediaStore entries for exported audio: an .m4a under Music/Recgo.
 */
public final class MediaStoreUtils {
    private MediaStoreUtils() {
    }

    public static ContentValues createContentValues() {
        // The name is the current epoch milliseconds followed by .m4a.
        String name = System.currentTimeMillis() + ".m4a";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp4");
        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis());
        // Below SDK 29 the file path goes into DATA under the public Music folder; newer systems
        // use RELATIVE_PATH instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/Recgo");
        } else {
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Recgo");
            // Creates Music/Recgo when it is missing, since the DATA path below points into it.
            directory.mkdirs();
            values.put(MediaStore.Audio.Media.DATA, new File(directory, name).getAbsolutePath());
        }
        return values;
    }

    /** Inserts the entry and opens it for writing; both parts are null when the insert fails. */
    public static Pair<Uri, OutputStream> openOutput(Context context, ContentValues values) throws FileNotFoundException {
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The stream is opened only after a successful insert; openOutputStream can still throw
        // FileNotFoundException, which goes to openOutput's caller.
        OutputStream output = uri == null ? null : context.getContentResolver().openOutputStream(uri);
        return new Pair<>(uri, output);
    }

    /** Closes the stream; a failure to close is attached to cause, which the caller rethrows. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // A close error never replaces the original failure; it is kept on cause as a suppressed
        // exception, so cause must not be null.
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
