/*
 * Builds paths for recording files in app-specific storage and creates image entries in the shared
 * media store. createVideoPath keeps the current recording folder in a field. Later calls with
 * newFolder false keep adding numbered files to that folder until a call starts a new one.
 */
package com.rallevex.recgo

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream

/**
 * Where recordings are written before they are copied to the album: one folder per recording
 * under the app's Movies folder, named after its start time, holding the recording's numbered
 * segment files (1.mp4 first) and the format notes MuxerWriteJob leaves for repair.
 */
class RecordStorage(private val context: Context) {
    @JvmField var directoryName = "Recgo"
    private var folder: File? = null

    /**
     * Makes an empty file for the next recording file and returns its path; newFolder starts the
     * folder of a new recording, false adds a segment to the current one.
     */
    fun createVideoPath(newFolder: Boolean): String {
        // Falls back to internal files storage when getExternalFilesDir returns null, which
        // happens when shared storage is not available.
        val base = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir, directoryName)
        var current = folder
        // A null folder means this is the first call on this object, so a new folder is made even
        // when newFolder is false.
        if (newFolder || current == null) {
            current = File(base, System.currentTimeMillis().toString())
            folder = current
        }
        current.mkdirs()
        // Files are numbered in their folder, 1.mp4 first, as the repair task expects.
        val index = (current.listFiles { f -> f.name.endsWith(".mp4") }?.size ?: 0) + 1
        val file = File(current, "$index.mp4")
        // A failure to create the file is swallowed, and the path is returned either way.
        runCatching { file.createNewFile() }
        return file.absolutePath
    }

    /**
     * A new JPEG in the album (Pictures/[directoryName]) named after [prefix] and the time: its uri
     * and an open stream to write it, both null when the media store refuses the entry.
     */
    fun createOutput(prefix: String): Pair<Uri?, OutputStream?> {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "${prefix}_${System.currentTimeMillis()}.jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH exists only from Android Q. On older versions the media store uses its own
        // default location for the entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + directoryName)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // The stream is opened only when the insert returned a uri. The caller owns the stream and
        // must close it.
        val output = uri?.let { context.contentResolver.openOutputStream(it) }
        return Pair(uri, output)
    }
}
