/*
 * lengthOf finds a file's size: content uris through their file descriptor, anything else through
 * its path on disk. isValid parses a string into a uri and asks for a nonzero length.
 */
package com.rallevex.recgo

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Size checks of media files named by a path or a uri (content:// or a plain file path).
 */
object IndexChecks {

    /** Size in bytes of the file behind [uri]; 0 when it cannot be opened. */
    @JvmStatic
    fun lengthOf(context: Context, uri: Uri): Long {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            return try {
                // use closes the descriptor after reading its size. A null descriptor, or any
                // exception such as a missing file or no permission, gives 0.
                context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L
            } catch (e: Exception) {
                0L
            }
        }
        // A plain path like /sdcard/a.mp4 parses with no scheme, so its path is used as is. A uri
        // without a path gives 0.
        val path = uri.path ?: return 0L
        // File.length returns 0 for a file that does not exist.
        return File(path).length()
    }

    /** Whether [path] names a file that exists and holds data. */
    @JvmStatic
    fun isValid(context: Context, path: String): Boolean = lengthOf(context, Uri.parse(path)) > 0L
}
