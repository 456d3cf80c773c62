/*
 * A suspend block for a failed repair. It shows the failure toast first and then dismisses the
 * dialog.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The repair of a recording failed (RepairCallback kind 1): says so and closes the dialog. */
class RepairCoroutine(@JvmField val dialog: RepairingDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastHelper.show(R.string.record_repair_failed)
        dialog.dismiss()
    }
}
