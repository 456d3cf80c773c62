package com.rallevex.recgo

import android.content.DialogInterface

/**
 * A dialog button's listener; the kind picks what it does. Kind 3 (the studio's storage-permission
 * dialog) does nothing itself: the dialog's buttons get their own click listeners once it shows.
 */
class ButtonClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
