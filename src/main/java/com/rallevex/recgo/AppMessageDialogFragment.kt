/*
 * Keeps icon, title and button text in fields that onCreateDialog reads to build the AlertDialog,
 * and each setter also updates a dialog that already exists. A null button text falls back to the
 * platform's OK string.
 */
package com.rallevex.recgo

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message dialog: an icon, a title and one button that closes it. */
class AppMessageDialogFragment : DialogFragment() {
    @DrawableRes
    private var icon = 0
    private var title: String? = null
    private var positiveText: String? = null

    fun setIcon(@DrawableRes icon: Int) {
        this.icon = icon
        (dialog as? AlertDialog)?.setIcon(icon)
    }

    fun setTitle(title: String) {
        this.title = title
        (dialog as? AlertDialog)?.setTitle(title)
    }

    fun setPositiveAction(text: String) {
        positiveText = text
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.text = text
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setIcon(icon)
            .setTitle(title)
            .setPositiveButton(positiveText ?: getString(android.R.string.ok)) { _, _ -> dismiss() }
            .create()
}
