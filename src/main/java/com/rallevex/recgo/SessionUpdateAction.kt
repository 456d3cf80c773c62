package com.rallevex.recgo

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * The work PlayerHandler kind 3 launches when the session service reports a new session id
 * (an empty id when the message carried none).
 */
fun SessionUpdateAction(sessionId: String): suspend CoroutineScope.() -> kotlin.Unit = {
    Log.d("SessionUpdate", "session changed: " + SessionDetails(sessionId).sessionId)
}
