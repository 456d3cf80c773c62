/*
 * Dispatches the music list fragment's callbacks by switchId, with each instance handling one
 * step. Step 0 requests the audio permission and passes step 2, which sets granted to step 3 and
 * permanently denied to step 4. Step 3 hides the permission tip and refreshes, step 1 loads songs
 * into the adapter, and 4 opens app settings.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.player.ui.panel.music.Music
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class MusicPanelAction(@JvmField val fragment: MusicListFragment, @JvmField val switchId: Int) : ValueCallback3 {
    override fun invoke(p1: Any?): Any {
        when(switchId) {
            // Only the callback configurer is passed; the granted and denied handlers are attached
            // when step 2 runs.
            0 -> PermissionRequests.requestPermissions(fragment, MusicPanelAction(fragment, 2), *arrayOf(PermissionConstants.AUDIO_PERMISSION))
            1 -> (fragment.requireView().findViewById<RecyclerView>(R.id.recycler).adapter as MusicListAdapter).setItems(p1 as List<Music>)
            2 -> (p1 as PermissionCallbacks).apply { onGranted = MusicPanelAction(fragment, 3); onPermanentlyDenied = MusicPanelAction(fragment, 4) }
            // Clearing permissionTipView before refresh means a repeated grant finds it null and
            // does nothing.
            3 -> (p1 as Boolean).let { fragment.permissionTipView?.let { popup -> fragment.permissionTipView = null; fragment.refresh(); popup.visibility = View.GONE } }
            else -> startActivityTracked(fragment.requireActivity(), Intent().apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK; action = "android.settings.APPLICATION_DETAILS_SETTINGS"; addCategory("android.intent.category.DEFAULT"); data = Uri.fromParts("package", fragment.requireActivity().packageName, null) })
        }
        return Unit
    }

    companion object {
        // Starts the activity through SafeDK's click tracking; a null intent is ignored.
        @JvmStatic
        fun startActivityTracked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            context.startActivity(intent)
        }
    }
}
