/*
 * Binds services for several clients, with the integer `kind` deciding how `target` is cast and
 * what happens on connect and disconnect. Kinds 0–2 store the binder's `FloatMenuService` on an
 * activity and clear it on disconnect. Kind 3 wraps the binder in a `Messenger` and flushes
 * messages queued earlier. Any other kind forwards both events as tasks posted to the connector's
 * handler.
 */
package com.rallevex.recgo

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.rallevex.recgo.edit.ui.ImageEditActivity
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.ui.activity.PermissionActivity
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller must pass a `target` whose type matches `kind`, because each branch casts it without
 * checking.
 */
class ServiceConnectionDispatcher(
    val kind: Int,
    val target: Any,
) : ServiceConnection {
    override fun onServiceConnected(
        name: ComponentName,
        binder: IBinder,
    ) {
        when (kind) {
            0 -> {
                (target as PermissionActivity).floatMenuService = (binder as FloatMenuBinder).service
                // A screen action deferred until binding runs now. It starts the countdown with
                // the intent's `action` extra (0 if absent), then finishes the activity.
                if (target.pendingScreenAction) {
                    val action = target.intent.getIntExtra("action", 0)
                    target.floatMenuService?.startCountdown(action)
                    target.finish()
                    target.pendingScreenAction = false
                }
            }

            1 -> {
                val service = binder as FloatMenuBinder
                (target as LocaleAwareActivity).floatMenuService = service.service
            }

            2 -> {
                val service = binder as FloatMenuBinder
                (target as ImageEditActivity).floatMenuService = service.service as FloatMenuService
            }

            3 -> {
                val holder = target as MessengerHolder
                val queue = holder.queue
                queue.size
                // The messenger is assigned first, and only then is the queue drained into a local
                // list.
                holder.messenger = Messenger(binder)
                val pendingMessage: MutableList<Message> = ArrayList()
                queue.drainTo(pendingMessage)
                // Deliver the messages queued while the service was not yet bound
                CoroutineScope(holder.pipeline as CoroutineContext).launch {
                    for (message in pendingMessage) {
                        holder.messenger?.send(message)
                    }
                }
            }

            else -> {
                val connector = target as InAppReviewConnector
                connector.listener.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The connect is not handled inline; the work is posted to `connector.handler` and
                // runs there.
                connector.handler.post(ConnectedTask(this, binder))
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (kind) {
            0 -> {
                (target as PermissionActivity).floatMenuService = null
            }

            1 -> {
                (target as LocaleAwareActivity).floatMenuService = null
            }

            2 -> {
                (target as ImageEditActivity).floatMenuService = null
            }

            3 -> {
                val holder = target as MessengerHolder
                // Clearing the messenger makes later `?.send` calls in the flush coroutine do
                // nothing.
                holder.messenger = null
            }

            else -> {
                val connector = target as InAppReviewConnector
                connector.listener.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                connector.handler.post(DisconnectedTask(1, this))
            }
        }
    }
}
