/*
 * Dismisses the dialog first and then calls action, discarding what it returns; kind is stored but
 * never read in onClick.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.Dialog
import android.view.View

/** A dialog button's click listener (kind 10: the studio's storage dialog): closes the dialog and runs [action]. */
class DialogActionListener(
    private val dialog: Dialog,
    val kind: Int,
    private val action: () -> Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action()
    }
}
