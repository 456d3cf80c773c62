/*
 * Routes a toolbar click by kind; kind 1 passes the selection to the view model with a callback
 * that returns the medias to the activity's caller.
 */
package com.rallevex.recgo

import android.view.View
import com.rallevex.media.AlbumActivity
import com.rallevex.media.AlbumMediasResultCallback

/**
 * Clicks of the system album's toolbar; kind 1 is the done button: the picked medias go back
 * to the caller (nothing happens while the selection is empty).
 */
class AlbumClickListener(private val activity: AlbumActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other kind ignores the click.
        when (kind) {
            1 -> activity.viewModel.addAndNotify(null, AlbumMediasResultCallback(activity))
        }
    }
}
