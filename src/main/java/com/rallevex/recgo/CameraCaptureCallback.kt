/*
 * Answers the album's photo-capture request. A saved photo makes the album reload and replays the
 * current selection to its observers; a canceled or failed capture changes nothing.
 */
package com.rallevex.recgo

import androidx.activity.result.ActivityResultCallback
import com.rallevex.media.AlbumActivity

/**
 * Result of the system album's photo capture (TakePicture): once the photo is saved the album is
 * read again, so the new entry shows in the grid.
 */
class CameraCaptureCallback(private val activity: AlbumActivity, private val type: Int) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // false, for a canceled or unsaved capture, leaves the grid as it was.
        if (result) {
            val viewModel = activity.viewModel
            viewModel.loadMedia(0)
            // Assigning selectList its own value re-sends the unchanged selection to its observers
            // after the reload; the callback runs on the main thread, as setValue needs.
            viewModel.selectList.value = viewModel.selectList.value
        }
    }
}
