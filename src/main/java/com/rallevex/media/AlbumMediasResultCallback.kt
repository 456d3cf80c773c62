/*
 * Finishes AlbumActivity with RESULT_OK and an intent carrying the given media list under the
 * "medias" extra.
 */
package com.rallevex.media

import android.app.Activity
import android.content.Intent

class AlbumMediasResultCallback(private val activity: AlbumActivity) :
    (java.util.ArrayList<*>) -> Unit {
    override fun invoke(medias: java.util.ArrayList<*>) {
        val intent =
            Intent()
        intent.putExtra("medias", medias)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
