package com.rallevex.recgo

import android.net.Uri
import kotlinx.coroutines.Dispatchers

class MediaCopyAction(private val fragment: ButtonHolder) {
    /**
     * On success a toast says saved (or cancelled, if the dialog was closed meanwhile) and the
     * dialog closes. Any exception deletes the partly written output, says the save failed and
     * makes the button clickable again.
     */
    suspend fun run() {
        val startMs = ThrottleTimestamp()
        startMs.timestamp = System.currentTimeMillis()
        val dotsHolder = ProgressState()

        var outputUri: Uri? = null
        try {
            // The copy is an .m4a under Music/Recgo named fileName (RecordMoreDialog's savePath).
            val values = MediaStoreUtils.createContentValues()
            values.put(android.provider.MediaStore.Audio.Media.DISPLAY_NAME, fragment.fileName ?: Analytics.generateFileName())
            val created = MediaStoreUtils.openOutput(fragment.requireContext(), values)
            val outUri: Uri? = created.first
            val outputStream: java.io.OutputStream? = created.second
            outputUri = outUri
            // A null stream throws here and takes the failure path.
            outputStream!!.use { output ->
                val input = fragment.requireContext().contentResolver.openInputStream(Uri.parse(fragment.sourceUri))
                if (input != null) {
                    copyWithProgress(input, output, ActionDispatcher(fragment, dotsHolder, startMs))
                    runCatching {
                        input.close()
                    }
                }
            }
            CoroutineLauncher.withContextSafe(Dispatchers.Main, SaveToastContinuation(fragment, null))
            // Returning here skips the cleanup and failure message below.
            return
        } catch (e: Exception) {
        }

        // 保存失败时删除已创建的输出文件
        if (outputUri != null) {
            runCatching {
                fragment.requireContext().contentResolver.delete(outputUri, null, null)
            }
        }
        CoroutineLauncher.withContextSafe(Dispatchers.Main, SaveFailureCoroutine(fragment, null))
    }
}
