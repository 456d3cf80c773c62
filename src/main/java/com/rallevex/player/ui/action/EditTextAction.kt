/*
 * Undoable text-clip edit, serialized by Moshi through its JsonClass annotation. A null oldClip
 * means the text clip was newly added, so undo deletes newClip and redo adds it again; otherwise
 * undo and redo swap the two clips.
 */
package com.rallevex.player.ui.action

import com.rallevex.player.model.Clip
import com.squareup.moshi.JsonClass
import com.rallevex.recgo.R

@JsonClass(generateAdapter = true)
class EditTextAction(
    var oldClip: Clip? = null,
    var newClip: Clip
) : BaseAction() {

    override fun getUndoToastRes(): Int = R.string.undo_edit_text_toast

    override fun getRedoToastRes(): Int = R.string.redo_edit_text_toast

    override fun undo() {
        if (oldClip == null) {
            previewActivity.deleteClip(newClip)
        } else {
            previewActivity.replaceClip(newClip, oldClip!!)
        }
    }

    override fun redo() {
        if (oldClip == null) {
            previewActivity.addTextClip(newClip)
        } else {
            previewActivity.replaceClip(oldClip!!, newClip)
        }
    }
}
