/*
 * A suspend block for the repair dialog's cancel path. It ignores its scope and only dismisses the
 * dialog.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The user cancelled the repair of a recording (FragmentAction 0): the dialog closes. */
class RepairCancelCoroutine(@JvmField val dialog: RepairingDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismiss()
    }
}
