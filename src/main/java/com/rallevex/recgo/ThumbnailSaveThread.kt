package com.rallevex.recgo

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import java.io.File
import java.io.FileOutputStream

class ThumbnailSaveThread(
    val application: Application
) : HandlerThread(
    ThumbnailSaveThread::class.java.simpleName,
    Process.THREAD_PRIORITY_DISPLAY
), Handler.Callback {

    val decodeOptions = BitmapFactory.Options().apply {
        // RGB_565 takes half the memory of ARGB_8888 and has no alpha, which JPEG output does not
        // need anyway.
        inPreferredConfig = Bitmap.Config.RGB_565
    }
    var handler: Handler? = null

    /**
     * The thread starts on construction, so handler is set once the constructor returns.
     */
    init {
        start()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Writes the task's bitmap as JPEG unless the target file already exists
            0 -> {
                val task = msg.obj as DiskCacheTask
                runCatching {
                    val file: File = task.file
                    // An existing file is never overwritten; returning here also skips the
                    // stack-trace logging.
                    if (file.exists()) return true

                    val path = file.parentFile
                    if (!path.exists()) path.mkdirs()
                    FileOutputStream(file).run {
                        // JPEG at quality 80; failures in any step are caught and only printed.
                        task.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, this)
                        flush()
                        close()
                    }
                }.onFailure(Throwable::printStackTrace)
            }
        }
        return true
    }

    /** Where the JPEG of a cache key is kept. */
    fun fileOf(key: String): File = File(application.cacheDir, "thumbnails/$key.jpg")

    /** Reads the cached JPEG of key, or null when none was saved yet. */
    fun load(key: String): Bitmap? {
        val file = fileOf(key)
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath, decodeOptions) else null
    }

    /** Queues the bitmap to be written on this thread (message 0). */
    fun save(key: String, bitmap: Bitmap) {
        handler?.obtainMessage(0, DiskCacheTask(fileOf(key), bitmap))?.sendToTarget()
    }

    /** One pending write: the bitmap and the file it goes to. */
    class DiskCacheTask(val file: File, val bitmap: Bitmap)

    override fun start() {
        super.start()
        // The looper is only available after start, so the handler must be created here and not
        // before.
        handler = Handler(looper, this)
    }
}
