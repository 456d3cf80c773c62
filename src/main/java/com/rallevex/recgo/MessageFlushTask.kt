/*
 * Builds up to two messages and sends them through the holder's messenger once any pending
 * registry entry passes its check. Messages that fail to send, or that have no messenger, go into
 * the holder's queue instead.
 */
package com.rallevex.recgo

import android.os.Message
import android.os.RemoteException

internal class MessageFlushTask(
    private val holder: MessengerHolder,
    private val messages: ArrayList<Message>
) {
    suspend fun flush() {
        val pending = holder.queue
        val fetch = MessageRegistry.fetchPending()
        // Nothing is built or sent when the registry returns no entries or none pass.
        if (fetch.isNotEmpty() && fetch.values.any { it.checker.check() }) {
            val createdMessages =
                listOf(MessengerHolder.createMessage(holder, messages, 2), MessengerHolder.createMessage(
                    holder, messages, 1)).filterNotNull().sortedWith(MessageComparator(4))
            for (message in createdMessages) {
                // The messenger is read again for each message.
                val innerMessenger = holder.messenger
                if (innerMessenger != null) {
                    try {
                        innerMessenger.send(message)
                    } catch (e: RemoteException) {
                        // Delivery failed, keep the message for a later attempt
                        if (pending.offer(message)) {
                            pending.size
                        }
                    }
                } else {
                    // If offer refuses the message, it is not kept.
                    if (pending.offer(message)) {
                        pending.size
                    }
                }
            }
        }
    }
}
