/*
 * Suspend block that saves the bitmap on Dispatchers.IO, then continues on the caller's
 * dispatcher. There it clears the doodle's loading flag and either toasts and finishes or runs the
 * failure step. It reads the activity's floatMenuService and mDoodle directly.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.graphics.Bitmap
import com.rallevex.recgo.edit.ui.ImageEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The edited image from CropBitmapTask, on the main thread: written to the gallery through the
 * bound FloatMenuService (ImageEditActivity.saveBitmap) off the main thread, then the editor
 * says so and closes; on failure it stays open (ImageEditSaveCoroutine says so) and may be saved again.
 */
class ImageResultCallback(
    private val activity: ImageEditActivity,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val service = activity.floatMenuService
        // With no service bound, the save is skipped and saved is false without leaving the
        // current thread.
        val saved = service != null && withContext(Dispatchers.IO) {
            try {
                ImageEditActivity.saveBitmap(activity, service, bitmap)
                true
            } catch (e: IOException) {
                // Only IOException is caught. Any other exception propagates out of the block,
                // leaving loading unchanged.
                e.printStackTrace()
                false
            }
        }
        // Cleared on both outcomes, before the result is shown, so the editor is usable again on
        // failure.
        activity.mDoodle.loading = false
        if (saved) {
            ToastHelper.show(R.string.save_success)
            activity.finish()
        } else {
            // The first commit's failure step: "save failed", when the service was there to save.
            ImageEditSaveCoroutine(activity, null).invokeSuspend(kotlin.Unit)
        }
    }
}
