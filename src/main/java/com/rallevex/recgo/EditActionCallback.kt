/*
 * Serves three editor events through one ValueCallback3 chosen by kind. The export and
 * interstitial branches share pendingExportPath and exportPending on the activity, so
 * onExportFinished runs after both have finished, in either order.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.recgo.edit.ui.VideoEditActivity

/**
 * The video editor's callbacks, picked by kind: 0 the leave-editor dialog's action (exit or save), 4 the export's
 * end (the path or content uri it wrote), any other the interstitial shown before the result (its
 * AdStatus). The result page opens once both the export and the interstitial are done.
 */
class EditActionCallback(private val activity: VideoEditActivity, private val kind: Int) : ValueCallback3 {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Leaving drops the crash-save files, so the edit is not offered for recovery.
                if (p1 == ActionItem.DONE1) {
                    RecgoStore.cachedHelper?.clearSaveFiles(activity)
                    activity.finish()
                }
                // Its save button keeps the edit as a project; once stored, the studio tab opens (VideoEditAction 0).
                if (p1 == ActionItem.DONE2) {
                    RecgoStore.cachedHelper?.clearSaveFiles(activity)
                    activity.saveProject()
                }
            }
            4 -> {
                // The export must report a String; any other value throws ClassCastException here.
                val path = p1 as String
                activity.pendingExportPath = path
                // The flag means the interstitial already finished. It is cleared before the call
                // so a later report cannot finish the export a second time through this branch.
                if (activity.exportPending) {
                    activity.exportPending = false
                    activity.onExportFinished(path)
                }
            }
            else -> {
                // Trace with the interstitial first: no path yet, so exportPending is set, and the
                // export's later report stores the path, sees the flag and finishes. With the
                // export first, the path is stored with the flag clear, and this branch then finds
                // the path and finishes.
                val path = activity.pendingExportPath
                if (path != null) {
                    activity.onExportFinished(path)
                } else {
                    activity.exportPending = true
                }
            }
        }
        // Every kind returns Unit as the callback's result.
        return Unit
    }
}
