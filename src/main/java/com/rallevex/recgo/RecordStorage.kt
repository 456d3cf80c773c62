package com.rallevex.recgo

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where recordings are written before they are copied to the album: one folder per recording
 * under the app's Movies folder, named after its start time, holding the recording's segment
 * files (and the format notes MuxerWriteJob leaves for repair).
 */
class RecordStorage(private val context: Context) {
    @JvmField var directoryName = "Recgo"
    private var folder: File? = null

    /**
     * Makes an empty file for the next recording file and returns its path; newFolder starts the
     * folder of a new recording, false adds a segment to the current one.
     */
    fun createVideoPath(newFolder: Boolean): String {
        val base = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir, directoryName)
        var current = folder
        if (newFolder || current == null) {
            current = File(base, System.currentTimeMillis().toString())
            folder = current
        }
        current.mkdirs()
        val file = File(current, "${System.currentTimeMillis()}.mp4")
        runCatching { file.createNewFile() }
        return file.absolutePath
    }
}
