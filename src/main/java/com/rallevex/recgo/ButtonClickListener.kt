/*
 * Fills a builder's button-listener slot with a listener that does nothing. onClick reads neither
 * the dialog, nor the button index, nor kind.
 */
package com.rallevex.recgo

import android.content.DialogInterface

/**
 * A dialog button's listener given to the builder of a dialog whose buttons get their own click
 * listeners once it is built (kind 1: the editor's picture-in-picture permission dialog, kind 2:
 * the editor's permission dialog, kind 3: the studio's storage-permission dialog), so it does
 * nothing itself.
 */
class ButtonClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
